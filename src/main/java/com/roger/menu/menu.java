/*
 * Supplies a Gamenode whose touch, Action, PaintView and Fling handlers are all empty, so it keeps
 * the screen size, the owner and the animation object but draws and reacts to nothing. Its shared
 * _determined is taken from the owner's game when it is built.
 */
package com.roger.menu;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.JavaPhoneAnimation;
import com.main.determined;

public class menu implements Gamenode  {
	int FRAME_WIDTH=0;
	int FRAME_HEIGHT=0;
	JavaPhoneAnimation JPA=null;
	
	public int OverType;
	
	
	final int NOMOVE =0;
	final int MOVELEFT =1;
	final int MOVERIGHT =2;
	
	float sx=-100;
	float sy=-100;
	float ex=-100;
	float ey=-100;
	
	int	 MoveRangeX=0;
	int  m_PCCount=7;
	
	
	
	VELTANIX _me;
	public	determined _determined;
	
	
	public menu(int WIDTH,int HEIGHT,VELTANIX s,JavaPhoneAnimation _JPA)
	{
		FRAME_WIDTH=WIDTH;
		FRAME_HEIGHT=HEIGHT;
		_me=s;
		_determined=_me._game._determined;		
		JPA=_JPA;
	}	
	
	/**
	 * The switch reads each action but does nothing for any of them.
	 */
	public void onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				
			break;
			
			case MotionEvent.ACTION_MOVE:
				
			break;
			
			case MotionEvent.ACTION_UP:
				
			break;
			
		}		
		
	}
	
	
	
	
	
	public void Action() {		
	}
	
	
	
	public void PaintView(Canvas c) {		
	}
	
	public void Fling()
	{
		
	}
	

	

}
