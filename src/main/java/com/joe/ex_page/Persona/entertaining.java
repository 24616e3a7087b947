package com.joe.ex_page.Persona;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.JavaPhoneAnimation;
import com.G3d.AndroidScene;

/**
 * Two-page view. Tapping small switches page with a fade, Homedraw raises backHome, and fb hands a
 * share link to _me.
 */
public class entertaining implements Gamenode{
	/** 螢幕寬、高 */
	int FRAME_WIDTH=0, FRAME_HEIGHT=0;
	public float gTouchtempX, gTouchtempy;
	public float gTouchX1, gTouchX2, gTouchY1, gTouchY2;
	public float g2TouchX1, g2TouchX2, g2TouchY1, g2TouchY2;
	public int movpage_s;
	public int OverType;
	boolean onetrue;
	float t_x,t_y;
	/** 碰撞判斷 */
	static final int COLLISION_SIZE = 4;
	/** 動態fla判斷時間 */
	int runtime_a;
	short[][] imagewh = new short[7][];
	/**3D移動的座標*/  
	int[][] imagexy =new int[7][8];
	float[] XY =new float[4];
	/** 按鈕狀況 */
	int key_s=-1;
	/** 畫面的3D狀態 btn起始為 8*/
	int f_stage;
	int node_action=8;
	boolean clocklock,mov_s,lock;
	/** 3d場景管理*/
	public int[] Scenefame = new int[8];
	AndroidScene _Scene=new AndroidScene();
	// 目標ZOOM 現在ZOOM 手指最原先距離 手指現在距離 
	float Zoom=1f,NowZoom=1f,m_TouchStartDis=1f,m_NowTouchStartDis=1f;
	// 是否要把MAP放大 0無 1放大	
	int zoomode=0;
	
	/** 3D移動最終座標*/
	int mov3d_i=-1;
	boolean[][] overtime =new boolean[7][2];
	/** zoom座標*/
	int[] zoomxy=new int[4];
	long runtime,runtime_1,touchtime;
	boolean touchlock=false;
	short[] movdraw,memu;
	int w_temp,h_temp;
	double[] PageMoveX;
	int page3D = 0;
	JavaPhoneAnimation JPA;
	VELTANIX _me;
	int page,mode;
	float ALPHA;
	short[] small,Homedraw,fb;
	public boolean backHome;
	boolean fbConnect;
	public entertaining(int WIDTH, int HEIGHT, VELTANIX aio, double[] _PageMoveX, JavaPhoneAnimation _JPA){
		page=0;
		mode=0;
		ALPHA=0f;
		FRAME_WIDTH = WIDTH;
		FRAME_HEIGHT = HEIGHT;
		PageMoveX = _PageMoveX;
		JPA = _JPA;
		_me = aio;
		// deterinit reads layers through JPA, so JPA must be assigned before this call.
		deterinit();// 讀檔
		for(int i=1;i<Scenefame.length;i++){
			Scenefame[i]=(i-1);
		};
			
	}

	public void gameAction() {

	}

	/**
	 * In mode 0 only the current page is drawn. In mode 1 the previous page is drawn first, then
	 * the new one after JPA.setlight with ALPHA. ALPHA starts at 0 and rises 0.06 per frame,
	 * passing 1 on the 17th frame, and the fade ends in that same frame.
	 */
	public void paintAction(Canvas g) {
		// Closelight runs only in frames that called setlight.
		boolean fading=false;
		if(mode==0){
			  paintBg(g, page);
		  }else if(mode==1){
			  if(page==0){
				  paintBg(g, 1);
				  if(ALPHA<1){
					  ALPHA+=0.06d;
					  JPA.setlight(0, 0, 0, ALPHA);
					  fading=true;
				  }
				  
				  paintBg(g, 0);
				  if(fading)
					  JPA.Closelight();
			  }else{
				  paintBg(g, 0);
				  if(ALPHA<1){
					  ALPHA+=0.06d;
					  JPA.setlight(0, 0, 0, ALPHA);
					  fading=true;
				  }
				  paintBg(g, 1);
				  if(fading)
					  JPA.Closelight();
			  }
			  if(ALPHA>=1){
				  mode =0;
			  }
		  }

	}
	
	private void paintBg(Canvas g,int index){
		 // Draws layers 0 to 8 of the page's group, except layer 5, which comes from group 1 and
		 // during a fade is drawn after Closelight. Layer 9 of group 1 is drawn last on both pages.
		 for(int i=0 ; i<9 ; i++){
			  if(i==0){
			  JPA.DrawLayer(g, null, PageMoveX[0], 0, 3, 4,  index, i);
			  }else if(i==1){
			  JPA.DrawLayer(g, null, PageMoveX[1], 0, 3, 4,  index, i);
			  }else if(i==2){
					JPA.DrawLayer(g, null, PageMoveX[2], 0, 3, 4,  index, i);
			  }else if(i==3){
					JPA.DrawLayer(g, null, PageMoveX[3], 0, 3, 4,  index, i);
			  }else if(i==4){
					JPA.DrawLayer(g, null, PageMoveX[4], 0, 3, 4,  index, i);
			  }else if(i==5){
				  if(mode!=0){
						JPA.Closelight();
					}
						JPA.DrawLayer(g, null, PageMoveX[1], 0, 3, 1,  index, i);
			  }else{
						JPA.DrawLayer(g, null, PageMoveX[4], 0, 3, 4,  index, i);
			  }
		 }
		 JPA.DrawLayer(g, null, PageMoveX[4], 0, 3, 1,  0, 9);
	}

	public void Startinit() {
	}

	public void onTouchEvent(MotionEvent event) {
		event.getPointerCount();
		
		 int TouchX_tmp =(int)( (event.getX()) );
		 int TouchY_tmp=(int)( (event.getY()) );
		t_x=  event.getX();
		t_y=  event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			key_s=3;
			// Taps are ignored while a fade runs. The test order sets priority: small, then
			// Homedraw, then fb.
			if(mode==0){
			if(Collision(TouchX_tmp, TouchY_tmp ,small)){
				mode =1;
				// Restart the fade for the newly chosen page.
				ALPHA=0f;
				if(page==0){
					page=1;
				}else{
					page=0;
				}
			}else if(Collision_1(TouchX_tmp, TouchY_tmp ,Homedraw)){
				backHome=true;
			}
			else if(Collision_1(TouchX_tmp, TouchY_tmp ,fb)&&!_me.fbConnect){
				if(page==0){
					_me.fburl = "http://www.facebook.com/sharer.php?u=http://www.facebook.com/SamplePage";
				}else{
					_me.fburl = "http://www.facebook.com/sharer.php?u=http://www.facebook.com/SamplePage";
				}
				_me.fbConnect=true;
			}}

			

			break;
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:

			key_s=2;

			break;

		}
	}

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
		// Ends any setlight state before the page-move state returns to 0.
		JPA.Closelight();
		movpage_s = 0;

	}


	
	public void deterinit(){
		
		small = JPA.GetLayer(3, 4, 0, 3);
		Homedraw = JPA.GetLayer(3, 1, 0, 7);
		fb = JPA.GetLayer(3, 1, 0, 8);
	}
	
	/**
	 * Exact box with v[2], v[3] as left and top and v[6], v[7] as width and height. The right edge
	 * is inclusive and the bottom exclusive.
	 */
	public boolean Collision_1(int x,int y , short[] v) {
		boolean bCollision =false;
		float x1 = (float)v[2];
		float y1 = (float)v[3];
		float w = (float)v[6];
		float h = (float)v[7];
		if ( ( x>=x1 && x <= x1+w ) && ( y >= y1 && y< y1+h ) ) {
			bCollision = true;
		}
		else {
			bCollision = false;
		}
		return bCollision;
	}
	
	/**
	 * The box grows 20 on each side: left 100 and width 60 hit for x 80 to 180.
	 */
	public boolean Collision(int x,int y , short[] v) {
		boolean bCollision =false;
		float x1 = (float)v[2]-20;
		float y1 = (float)v[3]-20;
		float w = (float)v[6]+40;
		float h = (float)v[7]+40;
		if ( ( x>=x1 && x <= x1+w ) && ( y >= y1 && y< y1+h ) ) {
			bCollision = true;
		}
		else {
			bCollision = false;
		}
		return bCollision;
	}
}
