/*
 * Runs a touch-rotated ring of four product boxes. A swipe near the front box starts a rotation.
 * On each gameAction the box angles move by 2, and sometimes by 4, until each box reaches the next
 * of the slots 0, 98, 180 and 270. paintAction draws the boxes in the order held in show_i. The
 * box at 98 is the front one: its position feeds the swipe hit test, and tapping it without
 * swiping sets NextPage. Touch_s, mode and movpage_s decide which input is accepted and which step
 * and paint path runs.
 */
package com.joe.ex_page.productselection;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.JavaPhoneAnimation;
import com.G3d.firealgorithm1;

public class productselection implements Gamenode{
	int FRAME_WIDTH = 0;
	int FRAME_HEIGHT = 0;
	short tvdraw[];
	short touchC[];
	short[] memu;
	
	int persona = 3;
	firealgorithm1 _firealgorithm = new firealgorithm1();	
	short	imagewh[][] = new short[6][];
	int zoomwh[][] = new int[6][9],zoomwh_1[][] = new int[6][2];
	int zoomindex = -1,zoomrun = 0,multiple = 6,count = 30,countmax = 30;
	int zoomindextemp = -1,key_s = -1;
	int stage = -1,screen_x,screen_y,screen_w,screen_h;
	int pagexy[] = new int[5],zoomxy[] = new int[4];
	/**
	 * Ring parameters passed to MoveLoopingBullet. The first two come from the tvdraw layer and
	 * the last two are fixed.
	 */
	float circular_r[] = new float[20];
	/**
	 * Each box's theta is its ring angle. At rest the four boxes hold 0, 98, 180 and 270, and 98
	 * is the front slot.
	 */
	TVbox _tvbox[] = new TVbox[4];
	/**
	 * Box indices in drawing order. show_i[0] is painted first and show_i[3] last, so the last box
	 * lies over the others.
	 */
	int show_i[] = new int[4];
	
	short circular_WH[][][] = new short[2][4][];
	/**
	 * ALPHA is used for the box at 270 while idle. ALPHA_1 fades one box during a rotation. Both
	 * are reset when a rotation ends.
	 */
	float ALPHA = 0.3f,ALPHA_1 = 1f;
	/**
	 * Touch_s is 0 when idle, 1 when pressed, and 2 once a swipe or tap is taken. mode is 0 when
	 * idle, 1 for forward (nextV) and 2 for backward (BackV).
	 */
	int Touch_s,s_x,s_y,mode,runtime_a,h_temp,w_temp;
	boolean lockzoom,lockrun;
	/**
	 * The front box's x and width, recorded by idle painting and read by Collision_2.
	 */
	int touch_xw[] = new int[2];
	long runtime;
	/**
	 * A new press needs movpage_s to be 0. A press sets it to 3, and it is also set by MoveS,
	 * MoveE and their pairs.
	 */
	public int movpage_s,NextPage = -1;
	public int OverType;
	public VELTANIX _me;
	float circularXY[]=new float[2];
	/**
	 * True only between a rotation step and the next gameAction. While true, paintnext and
	 * paintback resize boxes.
	 */
	boolean RotatefRun;
	float theta = 0;
	
	
	short txtdraw[][][] = new short[2][4][];
	double[] PageMoveX;
	JavaPhoneAnimation JPA;
	public productselection(int WIDTH, int HEIGHT, VELTANIX me, double[] _PageMoveX, JavaPhoneAnimation _JPA) 
	{
		FRAME_WIDTH = WIDTH;
		FRAME_HEIGHT = HEIGHT;
		_me = me;
		PageMoveX = _PageMoveX;
		JPA = _JPA;
		zoomindex = -1;zoomrun = 0;
		// Must run first: circular_r and the box sizes below read tvdraw, circular_WH and txtdraw,
		// which deterinit fills.
		deterinit();
		
		circular_r[0] = tvdraw[2];
		circular_r[1] = tvdraw[3];
		circular_r[2] = 420;
		circular_r[3] = 30;
		for(int i=0;i<_tvbox.length;i++){
			_tvbox[i] = new TVbox();
		}
		_tvbox[0].theta=0;
		_tvbox[0].type=1;
		_tvbox[0].w=circular_WH[0][_tvbox[0].type][6];
		_tvbox[0].h=circular_WH[0][_tvbox[0].type][7];
		_tvbox[0].ww = txtdraw[1][_tvbox[0].type][6];
		_tvbox[0].hh = txtdraw[1][_tvbox[0].type][7];
		 
		// Box 1 starts in the front slot, so it takes its size from row 1 of circular_WH, the size
		// a box grows to on reaching the front.
		_tvbox[1].theta=98;
		_tvbox[1].type=0;
		_tvbox[1].w=circular_WH[1][_tvbox[1].type][6];
		_tvbox[1].h=circular_WH[1][_tvbox[1].type][7];
		_tvbox[1].ww = txtdraw[1][_tvbox[1].type][6];
		_tvbox[1].hh = txtdraw[1][_tvbox[1].type][7];
		
		_tvbox[2].theta=180;
		_tvbox[2].type=3;
		_tvbox[2].w=circular_WH[0][_tvbox[2].type][6];
		_tvbox[2].h=circular_WH[0][_tvbox[2].type][7];
		_tvbox[2].ww = txtdraw[1][_tvbox[2].type][6];
		_tvbox[2].hh = txtdraw[1][_tvbox[2].type][7];
		
		_tvbox[3].theta=270;
		_tvbox[3].type=2;
		_tvbox[3].w=circular_WH[0][_tvbox[3].type][6];
		_tvbox[3].h=circular_WH[0][_tvbox[3].type][7];
		_tvbox[3].ww = txtdraw[1][_tvbox[3].type][6];
		_tvbox[3].hh = txtdraw[1][_tvbox[3].type][7];
		
		// Gives the starting draw order: box 3 (at 270), box 2 (180), box 0 (0), then box 1 (98)
		// on top.
		checkthetaS();
	}
	
	
	/**
	 * Forward and rest order: the box in [270,360) is drawn first, then [180,270), then [0,98),
	 * and the box in [98,180) is drawn last.
	 */
	private void checkthetaS(){
		for(int i=0;i<_tvbox.length;i++){
			if(_tvbox[i].theta>=98&&_tvbox[i].theta<180){
				show_i[3] = i;
			}	
			else if(_tvbox[i].theta<98&&_tvbox[i].theta>=0){
				show_i[2] = i;
			}	
			else if(_tvbox[i].theta>=270&&_tvbox[i].theta<360){
				show_i[0] = i;
			}	
			else if(_tvbox[i].theta<270&&_tvbox[i].theta>=180){
				show_i[1] = i;
			}		
		}
	}
	/**
	 * Backward order by exact angle: 0 first, then 270, then 98, and any other angle of 180 or
	 * more last. The box moving from 180 to the front is therefore drawn on top.
	 */
	private void checkthetaS1(){
		for(int i=0;i<_tvbox.length;i++){
			if(_tvbox[i].theta==98){
				show_i[2] = i;
			}	
			else if(_tvbox[i].theta==0){
				show_i[0] = i;
			}	
			else if(_tvbox[i].theta==270){
				show_i[1] = i;
			}	
			else if(_tvbox[i].theta>=180){
				show_i[3] = i;
			}		
		}
	}

	public void onTouchEvent(MotionEvent event)
	{
		int i=0;;		
		float x=event.getX();
		float y=event.getY();
		
		switch(event.getAction()) 
		{		
		case MotionEvent.ACTION_DOWN:
			// A press counts only when idle, with no page move, and within the horizontal band
			// around the front box.
			if(Touch_s==0&&Collision_2((int)x, (int)y)&&movpage_s==0){
				movpage_s=3;
				s_x=(int)x;
				s_y=(int)y;
				Touch_s=1;
			}
		break;
		case MotionEvent.ACTION_MOVE:
			// Uses a 20-pixel dead zone: moving left starts a forward rotation and moving right a
			// backward one. Touch_s becomes 2, so later moves and the lift are ignored until the
			// rotation ends. savetheta must run before stepping, because the step code reads each
			// start slot from theta_1.
			if(Touch_s==1&&mode==0){
				if(x<s_x-20){
					Touch_s=2;
					mode=1;
					savetheta();
					checkthetaS();
				}
				else if(x>s_x+20){
					Touch_s=2;
					mode=2;
					savetheta();
					checkthetaS1();
				}
			}
			
		break;
		case MotionEvent.ACTION_UP:
			// Touch_s still at 1 means no swipe happened, so this is a tap. Only the box at 98 is
			// hit-tested.
			if(Touch_s==1){
				for(i=0;i<_tvbox.length;i++){
					if(_tvbox[i].theta==98){
						if(Collision_1((int)x, (int)y,i)){
							movpage_s=3;
							Touch_s=2;
							// NextPage becomes the box type plus 31. Touch_s stays 2 and movpage_s
							// stays 3, so no new press is taken until something resets them.
							NextPage=_tvbox[i].type+31;
							break;
						}
					}
				}
				// A lift that missed the box releases the touch, so the page can be swiped again.
				if(Touch_s==1){
					Touch_s=0;
					movpage_s=0;
				}

			}
			
		break;
		}
	}
	/**
	 * Snapshots the start angles. Stepping and painting choose each box's target and effect from
	 * theta_1.
	 */
	public void savetheta(){
		for(int i=0;i<_tvbox.length;i++){
			_tvbox[i].theta_1=_tvbox[i].theta;
		}
	}
	/**
	 * Moves every box 2 forward and clamps it at the slot after its start. A clamped box is
	 * counted on each call, so the rotation ends only on a call where all four sit at their
	 * targets. For example, the box from 270 needs 45 calls to reach 360, which is then stored as
	 * 0.
	 */
	public void nextV(){
		int count=0;
		for(int i=0;i<_tvbox.length;i++){
			_tvbox[i].theta+=2;
			// The box leaving 0 goes 4, 8, ... 28, then 30, then steps by 2, reaching 98 after 42
			// calls.
			if(_tvbox[i].theta_1==0&&_tvbox[i].theta<30){
				_tvbox[i].theta+=2;
			}
			RotatefRun =true;
			if(_tvbox[i].theta_1==98&&_tvbox[i].theta>=180){
				_tvbox[i].theta = 180;
				_tvbox[i].lockzoom = true;
				count++;
			}
			if(_tvbox[i].theta_1==0&&_tvbox[i].theta>=98){
				_tvbox[i].theta = 98;
				_tvbox[i].lockzoom = true;
				count++;
			}
			if(_tvbox[i].theta_1==180&&_tvbox[i].theta>=270){
				_tvbox[i].theta = 270;
				_tvbox[i].lockzoom = true;
				count++;
			}
			if(_tvbox[i].theta_1==270&&_tvbox[i].theta>=360){
				_tvbox[i].theta = 360;
				_tvbox[i].lockzoom = true;
				count++;
			}
 		}
		// All four boxes are in place: unlock them, reset the alphas, reorder, and return to idle
		// so a new press is accepted.
		if(count>=4){
			Touch_s = 0;
			for(int i=0;i<_tvbox.length;i++){
				if(_tvbox[i].theta==360){
					_tvbox[i].theta = 0;
				}
				_tvbox[i].lockzoom = false;
			}
			ALPHA = 0.3f;
			ALPHA_1 = 1f;
			checkthetaS();
			movpage_s=0;mode=0;
		}
		
	}
	/**
	 * Moves every box 2 backward. An angle of -2 wraps to 358, so the box leaving 0 runs 358 down
	 * to 270 in 45 calls. The box from 98 needs 49 calls to reach 0 and finishes last.
	 */
	public void BackV(){
		int count=0;
		for(int i=0;i<_tvbox.length;i++){
			_tvbox[i].theta-=2;
			RotatefRun =true;
			if(_tvbox[i].theta==-2){
				_tvbox[i].theta = 358;
			}
			if(_tvbox[i].theta_1==98&&_tvbox[i].theta<=0){
				_tvbox[i].theta = 0;
				_tvbox[i].lockzoom = true;
				count++;
			}
			if(_tvbox[i].theta_1==0&&_tvbox[i].theta<=270){
				_tvbox[i].theta = 270;
				_tvbox[i].lockzoom = true;
				count++;
			}
			if(_tvbox[i].theta_1==180&&_tvbox[i].theta<=98){
				_tvbox[i].theta = 98;
				_tvbox[i].lockzoom = true;
				count++;
			}
			if(_tvbox[i].theta_1==270&&_tvbox[i].theta<=180){
				_tvbox[i].theta = 180;
				_tvbox[i].lockzoom = true;
				count++;
			}			
 		}
		if(count>=4){
			Touch_s = 0;
			for(int i=0;i<_tvbox.length;i++){
				if(_tvbox[i].theta==360){
					_tvbox[i].theta = 0;
				}
				_tvbox[i].lockzoom = false;
			}
			ALPHA = 0.3f;
			ALPHA_1 = 1f;
			checkthetaS();
			movpage_s=0;mode=0;
		}
		
	}

	/**
	 * Clears RotatefRun first; nextV or BackV set it again when they step.
	 */
	public void gameAction() 
	{
		
		RotatefRun = false;
		if(mode==1){
			nextV();
		}
		else if(mode==2){
			BackV();
		}
	}

	/**
	 * Height/Width is integer division. With 480 by 480 the ratio is 1: the result is {W,W} when W
	 * is at most 480, otherwise {H,H} when H is at most 480, otherwise {480,480}. For example,
	 * (300,405) gives {300,300}. A Width of 0 would throw.
	 */
	private int[] scaleSize(int W,int H,int Width,int Height){
		int size[] = new int[2],WW=Width,HH=Height;
		int ratio = Height/Width;
		if(Width>=W){
			WW = W;
			HH = WW*ratio;
		}else if(Height>=H){
			HH = H;
			WW = HH/ratio;
		}
		size[0]=WW;
		size[1]=HH;
		return size;
	}	
	/**
	 * Forward painting by start slot. The box from 98 shrinks 4 per stepped frame, the box from 0
	 * grows to its row 1 size, the box from 180 is drawn with a fading alpha, and the box from 270
	 * is drawn unchanged. Positions are offset by PageMoveX[1].
	 */
	public void paintnext(Canvas g,int x,int y,int index){
		if(_tvbox[index].theta_1==98){
			if(!_tvbox[index].lockzoom&&!lockzoom)
			{
				if(RotatefRun){
					_tvbox[index].w-=4;
					_tvbox[index].h-=4;
				}
				// Once below the row 0 width, the box snaps to its row 0 size and is passed
				// through scaleSize. The shared lockzoom then stops further shrinking until idle
				// painting clears it.
				if(_tvbox[index].w<circular_WH[0][_tvbox[index].type][6]){
					_tvbox[index].w=circular_WH[0][_tvbox[index].type][6];
					_tvbox[index].h=circular_WH[0][_tvbox[index].type][7];
					
					int size[] = scaleSize(_tvbox[index].w,_tvbox[index].h,480,480);
					_tvbox[index].w = size[0];
					_tvbox[index].h = size[1];
					lockzoom = true;
				}
			 			
	 			
			}
	
			JPA.DrawLayer(g, null, PageMoveX[1]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
		}
		else if(_tvbox[index].theta_1==0){
			if(!_tvbox[index].lockzoom)
			{
				if(RotatefRun){
					_tvbox[index].w+=4;
					_tvbox[index].h+=4;
				}
				// Width and height are capped separately.
				if(_tvbox[index].w>circular_WH[1][_tvbox[index].type][6])
				_tvbox[index].w=circular_WH[1][_tvbox[index].type][6];
				if(_tvbox[index].h>circular_WH[1][_tvbox[index].type][7])
				_tvbox[index].h=circular_WH[1][_tvbox[index].type][7];
			}
			JPA.DrawLayer(g, null, PageMoveX[1]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
			
		}
		else if(_tvbox[index].theta_1==180){
			// ALPHA_1 drops by 0.02 per paint from 1 until it is no longer above 0.3, about 35
			// paints.
			if(ALPHA_1 >0.3){
				ALPHA_1=(float)(ALPHA_1-0.02);
			}
			JPA.setlight(0f, 0f, 0f, ALPHA_1);
			boolean flag = true;
			JPA.DrawLayer(g, null, PageMoveX[1]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
			if(flag){
				JPA.Closelight();
			} 
		}
		else  if(_tvbox[index].theta_1==270){
			JPA.DrawLayer(g, null, PageMoveX[1]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
		}
	}
	/**
	 * Mirrors paintnext for backward rotation with the roles of 0 and 180 swapped: the box from
	 * 180 grows toward the front and the box from 0 fades.
	 */
	public void paintback(Canvas g,int x,int y,int index){
		if(_tvbox[index].theta_1==98){			
			if(!_tvbox[index].lockzoom&&!lockzoom)
			{
				if(RotatefRun){
					_tvbox[index].w-=4;
					_tvbox[index].h-=4;
				}
				if(_tvbox[index].w<circular_WH[0][_tvbox[index].type][6]){
					_tvbox[index].w=circular_WH[0][_tvbox[index].type][6];
					_tvbox[index].h=circular_WH[0][_tvbox[index].type][7];
					
					int size[] = scaleSize(_tvbox[index].w,_tvbox[index].h,480,480);
					_tvbox[index].w = size[0];
					_tvbox[index].h = size[1];
					
					lockzoom = true;
				}
			 			
	 			
			}
	
			JPA.DrawLayer(g, null, PageMoveX[1]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
		}
		else if(_tvbox[index].theta_1==180){
			if(!_tvbox[index].lockzoom)
			{
				if(RotatefRun){
					_tvbox[index].w+=4;
					_tvbox[index].h+=4;
				}
				if(_tvbox[index].w>circular_WH[1][_tvbox[index].type][6])
				_tvbox[index].w=circular_WH[1][_tvbox[index].type][6];
				if(_tvbox[index].h>circular_WH[1][_tvbox[index].type][7])
				_tvbox[index].h=circular_WH[1][_tvbox[index].type][7];
			}
 			JPA.DrawLayer(g, null, PageMoveX[1]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
			
		}
		else if(_tvbox[index].theta_1==0){
			if(ALPHA_1 >0.3){
				ALPHA_1=(float)(ALPHA_1-0.02);
			}
			JPA.setlight(0f, 0f, 0f, ALPHA_1);
			boolean flag = true;
			JPA.DrawLayer(g, null, PageMoveX[1]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
			if(flag){
				JPA.Closelight();
			} 
		}
		else  if(_tvbox[index].theta_1==270){
			JPA.DrawLayer(g, null, PageMoveX[1]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
		}
	}
	
	
	public void paintAction(Canvas g)
	{
		int w_ = 60;
		int x,y;
		
		// Only layers 0, 6, 7, 8 and 9 are drawn, each with its own PageMoveX offset.
		for(int i=0;i<12;i++){
			if(i==0){// 背景
				JPA.DrawLayer(g, null, PageMoveX[0], 0, 4,0,0, i);
			}else if(i==6){
				JPA.DrawLayer(g, null, PageMoveX[2], 0, 4,0,0, i);
			}else if(i==7){
				JPA.DrawLayer(g, null, PageMoveX[2], 0, 4,0,0, i);
			}else if(i==8||i==9){ 
				JPA.DrawLayer(g, null, PageMoveX[3], 0, 4,0,0, i);
			}		
		}
		for(int j=0;j<show_i.length;j++){
			int index = show_i[j];
	 		// Reads the box's ring position from circularXY for its current theta, shifted 60
	 		// right and 40 up.
	 		_firealgorithm.MoveLoopingBullet(circularXY,circular_r[0],circular_r[1],circular_r[2],circular_r[3], _tvbox[index].theta);
			x = (int)circularXY[0]+w_;
			y = (int)circularXY[1]-40;
			// While idle, stores the box position for Collision_1(index) and records the front box
			// for Collision_2.
			if(mode==0){
				lockzoom = false;
				_tvbox[index].x = x;
				_tvbox[index].y = y;
				if(_tvbox[index].theta==98){
					touch_xw[0]=x;
					touch_xw[1]=_tvbox[index].w;				
				}
				if(_tvbox[index].theta==270){
					JPA.setlight(0f, 0f, 0f, ALPHA);
				}
				
				// The front box is drawn at its stored size with its type's layer 3 image over it.
				if(_tvbox[index].theta==98){
					JPA.DrawLayer(g, null, PageMoveX[0]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
					JPA.DrawLayer(g, null, PageMoveX[0]+x, y, 4,3,0,_tvbox[index].type);
				}
				else{
					
					// Boxes other than the front one are passed through scaleSize on every idle
					// paint.
					int size[] = scaleSize(_tvbox[index].w,_tvbox[index].h,480,480);
					_tvbox[index].w = size[0];
					_tvbox[index].h = size[1];
					
					JPA.DrawLayer(g, null, PageMoveX[0]+x, y, 4,2,0, _tvbox[index].type*2,_tvbox[index].w, _tvbox[index].h,4);
				}
				
				if(_tvbox[index].theta==270){
					JPA.Closelight();
				}
				// This sits inside the box loop, so it is drawn four times per paint.
				JPA.DrawLayer(g, null, PageMoveX[0], 0, 4,0,1, 0);
			}
			else if(mode==1){
				paintnext(g,x,y,index);
			}
			else if(mode==2){
				paintback(g,x,y,index);
			}
		}
		

	}

	/**
	 * Entries 2, 3, 6 and 7 of each loaded layer are read as x, y, width and height.
	 */
	public void deterinit(){
		tvdraw = JPA.GetLayer(4, 0, 0, 3);
		for(int i=0;i<2;i++){
			for(int j=0;j<4;j++){
				// Type j's box layer is at index j*2; its text layer, loaded below, is at j*2+1.
				circular_WH[i][j] = JPA.GetLayer(4, i+1, 0, j*2);
			}
		}
		
		// Overrides the row 0 heights of types 1 to 3.
		for(int j=1;j<4;j++){
			circular_WH[0][j][7] = 405;
		}
		// Type 0 ends at 405-120 = 285 high, because the loop above sets the row 0 heights of
		// types 1 to 3 only.
		circular_WH[0][0][7]-=120;
		touchC = JPA.GetLayer(4, 0, 0, 8);
		
		for(int i=0;i<2;i++){
			for(int j=0;j<4;j++){
				txtdraw[i][j] = JPA.GetLayer(4, i+1, 0, j*2+1);
				
			}
		}
		
	}
	
	
	//**************************************************************** collision
	public boolean Collision_1(int x, int y, short data[])
	{
		// Rectangle test widened by 20 px on each side. The bottom edge is exclusive.
		boolean result = false;
		float x_a = data[2], y_a = data[3];
		float w_a = data[6], h_a = data[7];
			if(x>=x_a-20&&x<=x_a+w_a+20&&
				y>=y_a-20&&y<y_a+h_a+20){
					result = true;
			}

		return result;
	}
	public boolean Collision(int x, int y, short data[])
	{
		// Exact rectangle test, with the bottom edge exclusive.
		boolean result = false;
		float x_a = data[2], y_a = data[3];
		float w_a = data[6], h_a = data[7];

			if(x>=x_a&&x<=x_a+w_a&&
				y>=y_a&&y<y_a+h_a){
					result = true;
			}
		

		return result;
	}
	public boolean Collision_1(int x, int y, int index)
	{
		boolean result = false;
		// Uses the box position from the last idle paint, with the height reduced by 50.
		float x_a = _tvbox[index].x, y_a = _tvbox[index].y;
		float w_a = _tvbox[index].w, h_a = _tvbox[index].h-50;

			if(x>=x_a&&x<=x_a+w_a&&
				y>=y_a&&y<y_a+h_a){
					result = true;
			}
		

		return result;
	}

	public boolean Collision_2(int x, int y)
	{
		// Tests only x, within 80 px of the front box's span. No press is taken until idle
		// painting has recorded a front x above 0.
		boolean result = false;
		int x_a = touch_xw[0];
		int w_a = touch_xw[1],h_a=FRAME_HEIGHT;
		if(x_a>0){
			if(x>=x_a-80&&x<=x_a+w_a+80){
					result = true;
			}
		}
		return result;
	}

	
	/**
	 * MoveS sets movpage_s to 2 and MoveE sets it to 1. MoveSE and MoveEE return it to 0, which
	 * allows a new press.
	 */
	public void MoveS(){
		movpage_s = 2;
	}
	public void MoveSE()
	{
		movpage_s = 0;
	}
	public void MoveE()
	{
		movpage_s = 1;
	}
	public void MoveEE()
	{
		movpage_s = 0;
	}
	
}
