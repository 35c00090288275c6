// Stand-in for the ad SDK: an ad request carries nothing, as no ad service is reached.
package com.google.ads;

public class AdRequest {
}
