/*
 * Draws a two-page screen of layered artwork and lets a tap swap pages with a fade, go back home,
 * or ask for a share. Each frame paintAction draws the current page, or, while mode is 1, lays the
 * new page over the old one and raises ALPHA until it reaches 1. onTouchEvent acts on a released
 * touch while idle, hit-testing regions that deterinit reads once through JPA. Results leave
 * through the public backHome flag and the share fields on the VELTANIX object.
 */
package com.joe.ex_page.Persona;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.JavaPhoneAnimation;
import com.G3d.AndroidScene;

/**
 * Implements Gamenode: the caller paints it with paintAction each frame and forwards touches to
 * onTouchEvent; gameAction and Startinit do nothing.
 */
public class relaxing implements Gamenode{

	int FRAME_WIDTH = 0;
	int FRAME_HEIGHT = 0;
	short[][] imagewh = new short[7][];
	int[][] imagexy = new int[7][8];
	
	float[] XY = new float[4];
	float NowZoom = 1.0f; // 目前縮放比例
	float m_TouchStartDis = 1.0f; // 開始觸碰兩點間之長度
	float m_NowTouchStartDis = 1.0f; // 現在觸碰兩點間之長度
	float Zoom = 1.0f; // zoom 縮放
	/**
	 * The owner's array is kept by reference, so offsets it changes move the layers on the next
	 * paint.
	 */
	double[] PageMoveX;
	JavaPhoneAnimation JPA;
	int mov3d_i = -1;
	
	int node_action = 8;
	public int[] Scenefame = new int[node_action];
	AndroidScene _Scene = new AndroidScene();
	public float g2TouchX1;
	public float g2TouchY1;
	public float g2TouchX2;
	public float g2TouchY2;
	public float gTouchX1;
	public float gTouchY1;
	public float gTouchX2;
	public float gTouchY2;
	public float gTouchtempX;
	public float gTouchtempy;
	int f_stage = 0;
	
	long touchtime;
	int key_s = -1;
	boolean clocklock;

	boolean onetrue;
	boolean lock;
	boolean mov_s;
	int runtime_a;
	long runtime_1;
	long runtime;
	public int movpage_s;
	public boolean backHome;
	public int OverType;
	int page3D;
	int w_temp;
	int h_temp;
	boolean[][] overtime = new boolean[7][2];
	short[] memu;
	short[] small;
	short[] Homedraw;
	short[] fb;
	
	VELTANIX _me;
	/**
	 * deterinit must run after JPA is assigned, since it reads the hit regions through it. The
	 * loop leaves Scenefame[0] at 0 and sets the rest to i-1, giving 0,0,1,2,3,4,5,6.
	 */
	public relaxing(int WIDTH, int HEIGHT, VELTANIX aio, double[] _PageMoveX, JavaPhoneAnimation _JPA) {
		FRAME_WIDTH = WIDTH;
		FRAME_HEIGHT = HEIGHT;
		PageMoveX = _PageMoveX;
		JPA = _JPA;
		_me = aio;
		deterinit();
		for(int i=1; i<Scenefame.length ; i++){
			Scenefame[i] = i-1;
		}

			
	}
	
	public void gameAction(){
	}
	

	
	
	public void paintAction(Canvas canvas){
		boolean fading = false;
		// mode 0 draws only the current page; mode 1 is a swap that onTouchEvent starts with ALPHA
		// reset to 0.
		if( mode == 0){
			paintBg(canvas, page);
		}
		else
		if( mode == 1){
			// 換頁: 新頁面以 ALPHA 逐步淡入
			if( page == 0){
				// page already holds the incoming page, so the other page is painted first as the
				// base.
				paintBg(canvas , 1);
				if( ALPHA<1){
					// From 0, ALPHA is about 0.96 after 16 frames and about 1.02 after 17, so the
					// fade lasts 17 frames before mode returns to 0.
					ALPHA += 0.06;
					fading = true;
					JPA.setlight(0, 0, 0, ALPHA);
				}
				paintBg(canvas , 0);
				if(fading)
				JPA.Closelight();
			}else{
				paintBg(canvas , 0);
				if( ALPHA<1){
					ALPHA += 0.06;
					fading = true;
					JPA.setlight(0, 0, 0, ALPHA);
				}
				paintBg(canvas , 1);
				if(fading)
				JPA.Closelight();
			}
			
			if( ALPHA>=1)
				mode = 0;
		}
		
	}
	
	private void paintBg(Canvas canvas, int page) {
		// Slots 0 to 4 take the PageMoveX entry of their own index, slot 5 takes entry 1 and slots
		// 6 to 8 take entry 4, so PageMoveX needs at least five entries.
		for(int i=0; i<9; i++){
			if( i==0 ){
				JPA.DrawLayer(canvas, null, PageMoveX[0],
				0, 3, 3, page, i);	
			}else
			if( i==1 ){
				JPA.DrawLayer(canvas, null, PageMoveX[1],
				0, 3, 3, page, i);	
			}else
	    	if( i==2 ){
				JPA.DrawLayer(canvas, null, PageMoveX[2],
				0, 3, 3, page, i);	
			}else
	    	if( i==3 ){
				JPA.DrawLayer(canvas, null, PageMoveX[3],
				0, 3, 3, page, i);	
			}else
	    	if( i==4 ){
				JPA.DrawLayer(canvas, null, PageMoveX[4],
				0, 3, 3, page, i);	
			}else
	    	if( i==5 ){
	    		// During a fade this closes the light set in paintAction, so slots 5 onward of the
	    		// incoming page are drawn without it, and Closelight can run twice in one frame.
	    		if( mode != 0){
	    			JPA.Closelight();
	    		}
				// Slot 5 is the only slot here passed 1 instead of 3 as the sixth argument.
				JPA.DrawLayer(canvas, null, PageMoveX[1],
				0, 3, 1, page, i);			
		    }else
	    	{
				JPA.DrawLayer(canvas, null, PageMoveX[4],
				0, 3, 3, page, i);
				
		   }
		}	
		// Slot 9 always comes from page 0, whatever page is passed, so during a fade it is drawn
		// twice.
		JPA.DrawLayer(canvas, null, PageMoveX[4],
				0, 3, 1, 0 , 9);	
	}


	public void Startinit(){
	}
	
	/**
	 * Moves only set key_s, and releases during a fade are ignored. getAction is not masked, so
	 * multi-pointer action codes reach default.
	 */
	public void onTouchEvent(MotionEvent event){
		event.getPointerCount();
		t_x = event.getX();
		t_y = event.getY();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			key_s = 2;
			break;
		case MotionEvent.ACTION_UP:
			key_s = 3;
			if( mode == 0){
				// Regions are tried as toggle, home, share, so where they overlap the first match
				// wins; only the toggle uses the padded test.
				if (Collision((int) t_x, (int) t_y, small)) {
					mode = 1;
					ALPHA = 0;
					if(page==0)
					page = 1;
					else
					page = 0;
					break;
				}else
				if (Collision_1((int) t_x, (int) t_y, Homedraw)) {
					backHome = true;
					break;
				}else
				if (Collision_1((int) t_x, (int) t_y, fb)) {
					if( page==0 ){
						_me.fburl = "http://www.facebook.com/sharer.php?u=" +
								"http://www.facebook.com/SamplePage";								
					}else
					{
						_me.fburl = "http://www.facebook.com/sharer.php?u=" +
								"http://www.facebook.com/SamplePage";	
						
					}
					_me.fbConnect = true;
					break;
				}			
			}
			
			break;

		default:
			break;
		}
	}

		short[] movdraw;
	public void deterinit(){
		small = JPA.GetLayer(3, 3, 0, 3);
		Homedraw = JPA.GetLayer(3, 1, 0, 7);
		fb = JPA.GetLayer(3, 1, 0, 8);
	}
	
	/**
	 * Pads the region by 20 px on each side. Example: draw[2]=100 and draw[6]=50 accept x from 80
	 * to 170 inclusive; y uses draw[3] and draw[7] the same way, with the bottom edge excluded.
	 */
	public boolean Collision(int x, int y, short[] draw) {
			boolean bCollision = false;
			int nWidth = draw[6];
			int nHeight = draw[7];
			
			int nGameWorldX1 = draw[2]-20;
			int nGameWorldY1 = draw[3]-20;
			int nGameWorldX2 = nGameWorldX1 + nWidth+40;
			int nGameWorldY2 = nGameWorldY1 + nHeight+40;

			if (x >= nGameWorldX1 && x <= nGameWorldX2 && y >= nGameWorldY1
					&& y < nGameWorldY2) {
				bCollision = true;
			}
			
			return bCollision;
		}

	/**
	 * Unpadded form of Collision: with draw[2]=100 and draw[6]=50, x counts from 100 to 150.
	 */
	public boolean Collision_1(int x, int y, short[] draw) {
		boolean bCollision = false;
		int nWidth = draw[6];
		int nHeight = draw[7];
		
		int nGameWorldX1 = draw[2];
		int nGameWorldY1 = draw[3];
		int nGameWorldX2 = nGameWorldX1 + nWidth;
		int nGameWorldY2 = nGameWorldY1 + nHeight;

		if (x >= nGameWorldX1 && x <= nGameWorldX2 && y >= nGameWorldY1
				&& y < nGameWorldY2) {
			bCollision = true;
		}
		
		return bCollision;
	}
	/**
	 * MoveS, MoveSE, MoveE and MoveEE set the public movpage_s to 2, 0, 1 and 0; MoveEE also
	 * closes the light.
	 */
	public void MoveS() {
		movpage_s = 2;
	}
	public void MoveSE() {
		movpage_s = 0;
	}
	public void MoveE() {
		movpage_s = 1;
	}
	public void MoveEE() {
		JPA.Closelight();
		movpage_s = 0;
	}
	
	static final int COLLISION_SIZE = 4;
	/**
	 * mode is 0 when idle and 1 while fading; page is the page shown or being faded in.
	 */
	int mode = 0;
	float t_x, t_y;
	float ALPHA = 0.0f;
	int page = 0; 
	int zoomode = 0; // 縮放 function
	int[] zoomxy = new int[4];
	boolean touchlock = false;
	
}
