/*
 * Shows one page whose layers can be tapped to start or stop a video. A touch counts as a tap when
 * the finger lifts within 30 px of where it went down. Each tap toggles b_VideoPlay, and the video
 * is played through playVideo2 or playVideo1 depending on _me.b_Back. PaintView draws six layers
 * at offsets read from the shared PageMoveX, while Action does nothing.
 */
package com.roger.ex01;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.R;
import com.VELTANIX.JavaPhoneAnimation;

public class game1 implements Gamenode {
	public int OverType;
	
	int FRAME_WIDTH=0;
	int FRAME_HEIGHT=0;

	JavaPhoneAnimation JPA=null;
	
	boolean b_VideoPlay=false;
	public int movpage_s=0; 
	
	/**
	 * Position of the last ACTION_DOWN, compared against the ACTION_UP position.
	 */
	float sx=0,sy=0;
	
	VELTANIX _me; //zero point
	
	public game1(int WIDTH,int HEIGHT,VELTANIX me,JavaPhoneAnimation _JPA) {
		FRAME_WIDTH=WIDTH;		FRAME_HEIGHT=HEIGHT;
		_me=me;		JPA=_JPA;
		b_VideoPlay=false;
	}
	
	//---- Normal situation using -------------------------------------------
	public void onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Both axes must move less than 30 px. Down at (100,200) and up at (120,215) is a tap;
			// up at (140,200) is treated as a drag and ignored.
			if(Math.abs(x-sx)< 30 && Math.abs(y-sy)< 30){		
				// Because b_VideoPlay flips on every tap, taps alternate between stopping and
				// restarting the video.
				if(b_VideoPlay){
					_me._game.TouchClick=true;					
					movpage_s=3;
					_me.StopVideo();
					b_VideoPlay=false;
				}else{
					_me._game.TouchClick=true;					
					movpage_s=3;
					if(_me.b_Back)
						_me.playVideo2("android.resource://" + _me.getPackageName()+"/"+R.raw.a2,0);
					else 
						_me.playVideo1("android.resource://" + _me.getPackageName()+"/"+R.raw.a2,0);
					b_VideoPlay=true;
				}
			}movpage_s=0;
			break;
			
		case MotionEvent.ACTION_DOWN: 
			sx=x;    sy=y;    
			break;	
		}
	}
		
		
	
	
	public void Action() {

	}

	public void PaintView(Canvas g) {
		// Layers 0 to 5 of set (2,0) are each drawn at their own PageMoveX offset. Layers 1, 4 and
		// 5 share index 3.
		JPA.DrawLayer(g, null, _me._game.PageMoveX[0] , 0, 2, 0,0,0);
		JPA.DrawLayer(g, null, _me._game.PageMoveX[3] , 0, 2, 0,0,1);
		JPA.DrawLayer(g, null, _me._game.PageMoveX[1] , 0, 2, 0,0,2);
		JPA.DrawLayer(g, null, _me._game.PageMoveX[2] , 0, 2, 0,0,3);
		JPA.DrawLayer(g, null, _me._game.PageMoveX[3] , 0, 2, 0,0,4);
		JPA.DrawLayer(g, null, _me._game.PageMoveX[3] , 0, 2, 0,0,5);
	}

	/**
	 * The four Move methods set movpage_s to 2, 0, 1 and 0 in turn.
	 */
	public void MoveS() {
		movpage_s=2;
	}

	public void MoveSE() {
		movpage_s=0;		
		}

	public void MoveE() {
		movpage_s=1;
	}

	public void MoveEE() {
		movpage_s=0;
	}
	//-------------------------------end Normal situation using-

}
