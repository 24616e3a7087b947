/*
 * Shows a horizontally scrolling strip of 14 items from animation layer 7, with a data panel under
 * each item, and turns touches into whole-item steps. onTouchEvent arms a drag inside the list's
 * vertical band, moves the strip by m_DragMoveX, and on release picks a snap direction. Action
 * then runs a 500 ms slide each frame and calls Fling, which can add a jump of up to three items.
 * PaintView places every item from m_StartIndex, m_DragMoveX and the geometry kept in the shared
 * _determined.Game07List.
 */
package com.roger.ex05;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.JavaPhoneAnimation;
import com.main.determined;

public class game5 implements Gamenode  {
	int FRAME_WIDTH=0;
	int FRAME_HEIGHT=0;
	JavaPhoneAnimation JPA=null;
	
	public int OverType;
	
	/**
	 * Page state: 0 idle, 3 while dragging, sliding or flinging, and 2 or 1 as set by MoveS and
	 * MoveE; in those two states PaintView skips clipping, and in state 1 it also hides items left
	 * of m_StartIndex.
	 */
	public int movpage_s=0;
	
	int DataRange=0;
	int DataShowRangeH=413;
	
	long	m_SlideStartTime;
	
	boolean b_TouchMovePC;
	boolean b_DragPc;
	
	
	boolean b_ScrollMove;
	int m_DragMoveX;
	int m_ScrollMoveX;
	int m_ScrollStartX;

	int m_ScrollDir;				//滾動方向
	int m_StartIndex;			//目前Pc位置的索引值
	int m_StartX;				//目前Pc的顯示位置
	int m_ScrollCount;			//滾動移動的單位值
	
	final int NOMOVE =0;
	final int MOVELEFT =1;
	final int MOVERIGHT =2;
	
	float sx=-100;
	float sy=-100;
	float ex=-100;
	float ey=-100;
	
	int	 MoveRangeX=0;
	int  m_PCCount=14;
	
	
	int Game07NoShow=0;
	
	int m_DataShowY=0;
	int m_DataMoveY=0;
	int m_DataShowRangeStartY=0;
	int m_DataScrollMoveRange=0;
	long m_DataSlideStartTime=0;
	boolean b_ScrollData=false;
	
	boolean b_ScrollPCMove=false;
	
	
	VELTANIX _me;
	public	determined _determined;
	
	
	public game5(int WIDTH,int HEIGHT,VELTANIX s,JavaPhoneAnimation _JPA)
	{
		FRAME_WIDTH=WIDTH;
		FRAME_HEIGHT=HEIGHT;
		_me=s;
		// The constructor fills the shared Game07List, which onTouchEvent and PaintView read as
		// origin X, origin Y, item width and list height.
		_determined=_me._game._determined;		
		JPA=_JPA;
		b_TouchMovePC=false;
		short arr[]=JPA.GetLayer(7, 0, 0, 6);
		
		Game07NoShow=arr[6]+arr[2];//此遊戲沒有顯示的寬度
		
		DataRange=JPA.GetLayer(7, 2, 0, 0)[7];//取得資料顯示的範圍
		
		
		arr=JPA.GetLayer(7, 0, 1, 0);
		_determined.Game07List[0]=arr[2];//draw view 起始位置X
		_determined.Game07List[1]=arr[3];//draw view 起始位置Y
		_determined.Game07List[3]=arr[7];//draw view 高度	
		arr=JPA.GetLayer(7, 2, 0, 0);
		
		//frame 繪製 孫悟空 && 盤古女媧的寬度
		_determined.Game07List[2]=(arr[2])+(arr[6]);
	}	
	
	public void onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				sx=x;
				sy=y;				
				b_DragPc=false;
				if(b_ScrollMove)
				{	
					// A press ends the slide at once; a fling's jump lands first.
					if(b_ScrollPCMove) m_StartIndex+=m_ScrollCount;
					b_ScrollPCMove=false;
					m_ScrollCount=0;
					m_DragMoveX=0;					
					b_ScrollMove=false;
				}			
				if(b_TouchMovePC) return;
				// Touches only count when they start inside the list band, from Game07List[1] down
				// through its height Game07List[3].
				if(y>=_determined.Game07List[1]&& y<=_determined.Game07List[1]+_determined.Game07List[3])
				{
					sx=x;
					b_TouchMovePC=true;					
					m_DragMoveX =0;
					movpage_s=3;
				}
			break;
			
			case MotionEvent.ACTION_MOVE:
				if(!b_TouchMovePC) return;			
				if(b_ScrollData) return;				
				if(b_DragPc)
				{
					// Each time the drag passes one item width, the index moves one step and sx
					// moves by that width, so m_DragMoveX stays within about one item width.
					m_DragMoveX = (int)(x-sx);
					if(m_DragMoveX >0)
					{
						if(m_DragMoveX > _determined.Game07List[2] && m_StartIndex>0)
						{
							m_StartIndex--;
							m_DragMoveX -= _determined.Game07List[2];
							sx += _determined.Game07List[2];
						}
					}else
					{
						// Allows index up to m_PCCount-4, which is 10 for 14 items.
						if(Math.abs(m_DragMoveX) > _determined.Game07List[2] && m_StartIndex<=m_PCCount-5)
						{
							m_StartIndex++;
							m_DragMoveX += _determined.Game07List[2];
							sx -= _determined.Game07List[2];
						}
					}
				}else
				{					
					// Horizontal travel must exceed 20 px before the touch counts as a drag.
					if(Math.abs((int)x-sx) > 20)
					{
						b_DragPc = true;
						movpage_s=3;
					}else
					{
						b_DragPc = false;						
					}
				}
			break;
			
			case MotionEvent.ACTION_UP:
				if(b_TouchMovePC)
				{	
					b_TouchMovePC = false;					
					m_SlideStartTime = System.currentTimeMillis();					
					// Snap on release. With width 100 and a drag of -70, half a width is passed,
					// so the index goes up one, the strip slides left and m_ScrollMoveX is 30.
					// With a drag of -30 the index stays, the direction is MOVERIGHT and
					// m_ScrollMoveX is 30.
					if(m_DragMoveX >0)
					{
						if((Math.abs(m_DragMoveX) >= _determined.Game07List[2]/2) && m_StartIndex >0)
						{
							m_StartIndex--;
							m_ScrollMoveX = _determined.Game07List[2]-m_DragMoveX;
							m_ScrollDir = MOVERIGHT;
						}else
						{
							m_ScrollDir = MOVELEFT;
							m_ScrollMoveX = m_DragMoveX;
							m_ScrollCount =0;
						}
						b_ScrollMove=true;
					}else if(m_DragMoveX<0)
					{
						if(Math.abs(m_DragMoveX) >= _determined.Game07List[2]/2 && m_StartIndex < m_PCCount-4)
						{
							m_StartIndex++;
							m_ScrollDir = MOVELEFT;
							m_ScrollMoveX = Math.abs(_determined.Game07List[2]-Math.abs(m_DragMoveX));
						}else
						{
							m_ScrollCount = 0;
							m_ScrollDir = MOVERIGHT;
							m_ScrollMoveX = Math.abs(m_DragMoveX);
						}
						b_ScrollMove=true;
					}			
				}				
				// A release with no drag, or one outside the band, starts no slide, so the page
				// state goes straight back to idle.
				if(!b_ScrollMove) movpage_s=0;
				
			break;
			
		}		
		
	}
	
	
	
	
	
	
	public void Action() {	
		if(b_ScrollMove)
		{	
			long atime = System.currentTimeMillis() - m_SlideStartTime;				
			// Over 500 ms the offset goes from -m_ScrollMoveX to +m_ScrollMoveX for MOVERIGHT, and
			// the other way round for MOVELEFT.
			m_DragMoveX = (int)_me._game.Slide(atime,m_ScrollMoveX*(m_ScrollDir==MOVERIGHT ? -1 : 1),m_ScrollMoveX*(m_ScrollDir==MOVERIGHT ? 1 : -1),500,1);
			// When the slide ends, any pending fling count goes into the index and the drag offset
			// is cleared.
			if(atime >= 500)
			{				
				if(b_ScrollPCMove)
				{
					m_StartIndex+=m_ScrollCount;
				}
				b_ScrollPCMove=false;	
				m_ScrollCount =0;
				m_DragMoveX=0;					
				b_ScrollMove=false;
				movpage_s=0;
			}
		}
		Fling();
	}
	
	
	
	public void PaintView(Canvas c) {
		// Item i lands at Game07List[0] + m_DragMoveX + width*(i - m_StartIndex). With index 2,
		// width 100 and origin 50, item 2 is at 50 and item 0 is at -150, which the range test
		// below skips.
		m_StartX = -_determined.Game07List[2]*m_StartIndex;
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[0],0, 7, 0, 0, 0);
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[3],0, 7, 0, 0, 1);
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[3],0, 7, 0, 0, 2);
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[3],0, 7, 0, 0, 3);
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[2],0, 7, 0, 0, 4);
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[3],0, 7, 0, 0, 7);
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[3],0, 7, 0, 0, 8);
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[3],0, 7, 0, 0, 9);
		

		//List PC區域			
		//frame 繪製 孫悟空 && 盤古女媧的範圍
		if(!(movpage_s==1||movpage_s==2)){
			JPA.setclip3d(Game07NoShow,0,FRAME_WIDTH-Game07NoShow,752);
		}
		int s;
		for(int i=0;i<14;i++)
		{			
			s=m_StartX+m_DragMoveX + _determined.Game07List[0]+ (_determined.Game07List[2]*i);
			// Only items whose x lies between -100 and 1200 px are drawn.
			if(s<1200 && s>-100)
			{
				if(movpage_s==1&& i<m_StartIndex) continue;
				JPA.DrawLayer(c, null, s+(_me._game.PageMoveX[1]*(s<0 ? -1 : 1)),
							  _determined.Game07List[1],7, 1, i, 0);		
				JPA.DrawLayer(c, null, s+(_me._game.PageMoveX[1]*(s<0 ? -1 : 1)),
							  _determined.Game07List[1],7, 1, i, 1);		
			}
		}
		JPA.closeclip3d();			
		//end List PC區域	
		
		//ListData區域		
		if(!(movpage_s==1||movpage_s==2)){
			JPA.setclip3d(Game07NoShow,0,FRAME_WIDTH-Game07NoShow,560);
		}
		
		for(int i=0;i<14;i++){
			s=m_StartX+m_DragMoveX + _determined.Game07List[0]+ (_determined.Game07List[2]*i);
			if(s<1200 && s>-100)
			{
				if(movpage_s==1&& i<m_StartIndex) continue;
				JPA.DrawFrame(c, null, s+(_me._game.PageMoveX[2]*(s<0 ? -1 : 1)),
							  _determined.Game07List[1]+m_DataShowY+m_DataMoveY, 7, 2, i);						  		
			}
		}		
		JPA.closeclip3d();
		// The overlay parts 5 and 6 follow the same vertical offset as the data frames, clipped
		// from x 0.
		JPA.setclip3d(0,0,FRAME_WIDTH-Game07NoShow,560);
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[1],m_DataShowY+m_DataMoveY, 7, 0, 0, 5);
		JPA.DrawLayer(c, null, 0+_me._game.PageMoveX[1],m_DataShowY+m_DataMoveY, 7, 0, 0, 6);	
	
		JPA.closeclip3d();	
	
		
		
		
	}
	
	public void Fling()
	{
		if(_me.b_Fling)
		{
			// A fling arms only during a drag, above 400 in either direction, and only while no
			// fling jump is pending.
			if((Math.abs(_me.b_FlingSpeedX)> 400) )
			{
				if(b_DragPc)
				{
					if(!b_ScrollPCMove)
					{
						if(_me.b_FlingSpeedX >400)
						{
							// A rightward fling moves back up to three items but not below index
							// 0, so index 1 gives a count of -1.
							if(m_StartIndex-3<0)
							{
								m_ScrollCount=0-m_StartIndex;
							}else 
							{
								m_ScrollCount=0-3;
							}
							if(m_ScrollCount!=0)
							{
								// The fling distance, count times item width, is added to the
								// current slide distance; the index itself changes only when the
								// slide finishes.
								m_ScrollMoveX = m_ScrollCount*_determined.Game07List[2]+ m_ScrollMoveX;
								
								movpage_s=3;
								m_ScrollDir = MOVERIGHT;
								b_ScrollPCMove = true;
								
							}
						}else if(_me.b_FlingSpeedX <-400)
						{
							// A leftward fling moves up to three items but stops at index 10, so
							// index 9 gives a count of 1.
							if(m_StartIndex+3>10)
							{
								m_ScrollCount=10-m_StartIndex;
							}else 
							{
								m_ScrollCount=3;
							}
							if(m_ScrollCount!=0)
							{
								m_ScrollMoveX = m_ScrollCount*_determined.Game07List[2]+ m_ScrollMoveX;
								movpage_s=3;
								m_ScrollDir = MOVELEFT;
								b_ScrollPCMove = true;
								
							}
						}					
					}
				}
			}
		}
	}
	
	/**
	 * MoveS, MoveSE, MoveE and MoveEE only set the page state, which PaintView reads.
	 */
	public void MoveS()
	{
		movpage_s=2;
		
	}

	public void MoveSE()
	{
		movpage_s=0;
	}
	
	public void MoveE() {
		movpage_s=1;
	}

	public void MoveEE() {
		movpage_s=0;
	}

}
