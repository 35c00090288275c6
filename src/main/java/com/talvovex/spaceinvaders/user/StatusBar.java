/*
 * Shows level, score and lives on one text line, rebuilt from the template on each setStatus call.
 */
package com.talvovex.spaceinvaders.user;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class StatusBar extends ChangeableText {
	
	public final static String statusTemplate = "Level: %d  Score: %d   Live: %d";

	public StatusBar(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, pFont, pText);
	}
	
	/**
	 * For example, setStatus(2, 150, 3) shows "Level: 2  Score: 150   Live: 3".
	 */
	public void setStatus(int level, int score, int live) {
		this.setText(String.format(statusTemplate, level, score, live));
	}

}
