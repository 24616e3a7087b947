/*
 * Persona draws one page as 14 layers through JPA and turns a finger lift over one of four hit
 * boxes into a page request. deterinit loads the boxes from JPA.GetLayer with indices 9 to 12
 * while the object is built, so JPA must be assigned before it runs. onTouchEvent then sets
 * NextPage to 21 to 24 and movpage_s to 3, and the Move methods set movpage_s to 0, 1 or 2.
 */
package com.joe.ex_page.Persona;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.JavaPhoneAnimation;
import com.G3d.AndroidScene;

public class Persona implements Gamenode{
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
	short[][] imagewh = new short[4][];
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
	public int NextPage=-1;
	VELTANIX _me;
	// 建構式
	public Persona(int WIDTH, int HEIGHT, VELTANIX aio, double[] _PageMoveX, JavaPhoneAnimation _JPA){

		FRAME_WIDTH = WIDTH;
		FRAME_HEIGHT = HEIGHT;
		PageMoveX = _PageMoveX;
		JPA = _JPA;
		_me = aio;
		deterinit();// 讀檔
		page3D = -1;
		// Scenefame[0] keeps its default 0, and entries 1 to 7 get 0 to 6.
		for(int i=1;i<Scenefame.length;i++){
			Scenefame[i]=(i-1);
		};
			
	}

	public void gameAction() {

	}

	/**
	 * v[2] and v[3] are the left and top, and v[6] and v[7] the width and height. The box is
	 * raised by 40 and made 80 taller, so it reaches 40 past each edge; for v[3]=100 and v[7]=50,
	 * y counts from 60 up to but not including 190. Both x edges count.
	 */
	public boolean Collision(int x,int y , short[] v) {
		boolean bCollision =false;
		float x1 = (float)v[2];
		float y1 = (float)v[3] - 40;
		float w = (float)v[6];
		float h = (float)v[7] + 80;
		if ( ( x>=x1 && x <= x1+w ) && ( y >= y1 && y< y1+h ) ) {
			bCollision = true;
		}
		else {
			bCollision = false;
		}
		return bCollision;
	}

	public void paintAction(Canvas g) {
		// Layer 0 uses PageMoveX[0], layer 1 uses [1], layers 2 to 4 use [4], 5 to 8 use [2], and
		// 9 to 13 use [3], so PageMoveX needs at least five entries.
		for(int i=0 ; i<=13 ; i++){
			if(i==0){
			JPA.DrawLayer(g, null, PageMoveX[0], 0, 3, 0,  0, i);
			}else if(i==1){
			JPA.DrawLayer(g, null, PageMoveX[1], 0, 3, 0,  0, i);
			}else if(i==2||i==3){
			JPA.DrawLayer(g, null, PageMoveX[4], 0, 3, 0,  0, i);
			}else if(i==4){
			JPA.DrawLayer(g, null, PageMoveX[4], 0, 3, 0,  0, i);
			}else if(i>=5&&i<9){
			JPA.DrawLayer(g, null, PageMoveX[2], 0, 3, 0,  0, i);
			}else{
			JPA.DrawLayer(g, null, PageMoveX[3], 0, 3, 0,  0, i);
				}
		}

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

			// The first box hit wins: box i gives page i+21, so the third gives 23. key_s becomes
			// 3 on every lift, hit or not.
			for(int i = 0; i < imagewh.length;i++){
				if(Collision(TouchX_tmp, TouchY_tmp ,imagewh[i])){
					NextPage = i+21;
					movpage_s =3;
					break;
				}
			}
			key_s=3;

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
		movpage_s = 0;

	}


	
	public void deterinit(){

		for(int i = 0 ; i<4; i++){
		// Collision reads indices up to 7 of each array.
		imagewh[i] = JPA.GetLayer(3, 0, 0, i+9);		
		}	
	}

}
