/*
 * Runs a paged touch app. onTouchEvent1 sends each touch to the page objects, to the pop-up menu
 * tree or into an armed swipe. gameAction runs once a frame: it turns an accepted swipe into a
 * page transition, steps tree animations, builds the object for m_PageViewIndex on first use and
 * runs it. paintAction draws that page, then the tree, then, during a transition, the page being
 * left. Once locktouch is set, touches are only recorded in touch_s and replayed by gameAction to
 * scrub JPA.CountTime, until movpageend or a rewind clears it.
 */
package com.main;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.JavaPhoneAnimation;
import com.joe.ex_page.Persona.Persona;
import com.joe.ex_page.Persona.entertaining;
import com.joe.ex_page.Persona.learning;
import com.joe.ex_page.Persona.relaxing;
import com.joe.ex_page.Persona.working;
import com.joe.ex_page.productselection.productselection;
import com.roger.ex01.game1;
import com.roger.ex03.game31;
import com.roger.ex03.game32;
import com.roger.ex03.game33;
import com.roger.ex03.game34;
import com.roger.ex04.game41;
import com.roger.ex04.game42;
import com.roger.ex04.game43;
import com.roger.ex04.game44;
import com.roger.ex05.game5;

import java.io.IOException;

/**
 * The page objects (_game_1, _persona and the rest), the swipe fields (movpage_*, movpageV,
 * locktouch) and the tree fields (m_TreeStartIndex, MenutreeIndex2 and so on) are not declared
 * here, so they are inherited through GameHelp; every method below reads and writes them directly.
 */
public  class  gamemain extends GameHelp implements Gamenode{

	/**
	 * gTouchX1 and gTouchY1 hold the anchor of a tree drag. They are set on ACTION_DOWN and
	 * shifted by one item width or height each time TouchMoveMenuTree snaps an item, so
	 * m_TreeMoveX and m_TreeMoveY stay measured from them.
	 */
	public int g2TouchX1,g2TouchY1,g2TouchX2,g2TouchY2,gTouchX1,gTouchY1,gTouchX2,gTouchY2;
	int index;
	/**
	 * Every draw, hit-box lookup and transition counter goes through this object; JPA.CountTime is
	 * the progress value that swipes advance, scrub and rewind.
	 */
	public   JavaPhoneAnimation JPA=null;
	/**
	 * Holds TreeXY, the tree geometry filled by deterinit: indices 0 and 1 are the first item's x
	 * and y, index 2 the horizontal step between columns and index 3 the vertical step between
	 * submenu rows.
	 */
	public    determined  _determined; 
   
    int spareIndex,DebugNumber,m_iGameState;	
    float value[]=new float[7];
    private  boolean 
    		 ifLocked=false;
   /**
    * When touch2dlock is set, down, move and up events that are not part of a swipe go to
    * pageTouchEvent instead of the menu tree. CallGc is set to true each time gameAction releases
    * page images.
    */
   public boolean 
   		  touch2dlock=false,
   		  CallGc=true;
     
    boolean
             Sret;

    float 
    	ex=-100,ey=-100,sx=-100,sy=-100;

    int  MoveRangeX=0;
	public boolean TouchClick =false;
	boolean mov_s;
       boolean 
       		   b_TreeDrag = false,
       		   b_PageDrag = false;
       int m_MiddleY,
           m_TreeMoveCount;
	   /**
	    * TreeMove and PageMove share this start time and each reads elapsed milliseconds from it,
	    * so starting one kind of move restarts the clock of the other.
	    */
	   long TreeMoveStartTime= 0;
       /**
        * 0 when idle, 1 to advance to the next page index, 2 to go back one, as ChangePage applies
        * it.
        */
       int b_PageMoveIndex = 0;
       /**
        * initPageMove captures the drag offset here, so PageMove eases on from where the finger
        * left the page rather than from zero.
        */
       int m_StartX =0;
       int m_MoveStatus = 0;
		
        short[] 
                  MOVdraw;

	/**
	 * Order matters here: JPA must be assigned and _determined created before deterinit runs,
	 * because deterinit reads layers through JPA and writes into _determined.TreeXY.
	 */
	public gamemain(JavaPhoneAnimation _JPA, int WIDTH, int HEIGHT, VELTANIX app) {
		_me = app;
		JPA = _JPA;
		FRAME_WIDTH = WIDTH;
		FRAME_HEIGHT = HEIGHT;
		_determined = new determined();
		deterinit();
		JPA.FRAME_HEIGHT = FRAME_HEIGHT;
		JPA.FRAME_WIDTH = FRAME_WIDTH;
		JPA.scale_x = 1.0F;
		JPA.scale_y = JPA.scale_x;
		MOVdraw = JPA.NewDrawDesc(0, 0, 2, 1, 2, 0, -1, 0);
		// The PageMoveX offsets feed the home page layers in paintpage and movpageRunEnd, and they
		// are passed to the Persona, productselection and submenu pages when those are built.
		PageMoveX[0] = 0.1;
		PageMoveX[1] = 0.2;
		PageMoveX[2] = 0.3;
		PageMoveX[3] = 0.4;
		PageMoveX[4] = 0.5;
		b_MovePageStart = false;
	}

	public void pageTouchEvent(MotionEvent event) {  // 各別物件觸碰事件
	}
	/**
	 * Offers the event to every page object still held whose movpage_s is 0 or 3. It returns true
	 * if any of them has movpage_s 3, which the callers treat as a page owning the touch. While
	 * the tree is open nothing is forwarded and the result is false. If several page objects are
	 * still held, each one receives the same event.
	 */
	private boolean touchinit(MotionEvent event) {  // 觸碰事件有限化
		boolean checkup=false;
		if (!b_TreeOn) {
		if(_game_1!=null)if(_game_1.movpage_s==3||_game_1.movpage_s==0) _game_1.onTouchEvent(event);
		if(_game_1!=null)if(_game_1.movpage_s==3)  checkup=true;
		if(_enter!=null)if(_enter.movpage_s==3||_enter.movpage_s==0) _enter.onTouchEvent(event);
		if(_enter!=null)if(_enter.movpage_s==3)  checkup=true;
		if(_learning!=null)if(_learning.movpage_s==3||_learning.movpage_s==0) _learning.onTouchEvent(event);
		if(_learning!=null)if(_learning.movpage_s==3)  checkup=true;
		if(_persona!=null)if(_persona.movpage_s==3||_persona.movpage_s==0) _persona.onTouchEvent(event);
		if(_persona!=null)if(_persona.movpage_s==3)  checkup=true;
		if(_relax!=null)if(_relax.movpage_s==3||_relax.movpage_s==0) _relax.onTouchEvent(event);
		if(_relax!=null)if(_relax.movpage_s==3)  checkup=true;
		if(_working!=null)if(_working.movpage_s==3||_working.movpage_s==0) _working.onTouchEvent(event);
		if(_working!=null)if(_working.movpage_s==3)  checkup=true;
		if(_product!=null)if(_product.movpage_s==3||_product.movpage_s==0)_product.onTouchEvent(event);
		if(_product!=null)if(_product.movpage_s==3)  checkup=true;
		if(_game_31!=null)if(_game_31.movpage_s==3||_game_31.movpage_s==0) _game_31.onTouchEvent(event);
		if(_game_31!=null)if(_game_31.movpage_s==3)  checkup=true;
		if(_game_32!=null)if(_game_32.movpage_s==3||_game_32.movpage_s==0) _game_32.onTouchEvent(event);
		if(_game_32!=null)if(_game_32.movpage_s==3)  checkup=true;
		if(_game_33!=null)if(_game_33.movpage_s==3||_game_33.movpage_s==0) _game_33.onTouchEvent(event);
		if(_game_33!=null)if(_game_33.movpage_s==3)  checkup=true;
		if(_game_34!=null)if(_game_34.movpage_s==3||_game_34.movpage_s==0) _game_34.onTouchEvent(event);
		if(_game_34!=null)if(_game_34.movpage_s==3)  checkup=true;
		if(_game_41!=null)if(_game_41.movpage_s==3||_game_41.movpage_s==0) _game_41.onTouchEvent(event);
		if(_game_41!=null)if(_game_41.movpage_s==3)  checkup=true;
		if(_game_42!=null)if(_game_42.movpage_s==3||_game_42.movpage_s==0) _game_42.onTouchEvent(event);
		if(_game_42!=null)if(_game_42.movpage_s==3)  checkup=true;
		if(_game_43!=null)if(_game_43.movpage_s==3||_game_43.movpage_s==0) _game_43.onTouchEvent(event);
		if(_game_43!=null)if(_game_43.movpage_s==3)  checkup=true;
		if(_game_44!=null)if(_game_44.movpage_s==3||_game_44.movpage_s==0) _game_44.onTouchEvent(event);
		if(_game_44!=null)if(_game_44.movpage_s==3)  checkup=true;
		if(_game_5!=null)if(_game_5.movpage_s==3||_game_5.movpage_s==0) _game_5.onTouchEvent(event);
		if(_game_5!=null)if(_game_5.movpage_s==3)  checkup=true;
		
		}
		return checkup;
	}
	/**
	 * Called for moves. Arms a swipe if none is armed, then picks a direction once the finger is
	 * 30 pixels away along the dominant axis: up 1, down 2, left 3, right 4. Without an armed
	 * swipe the event goes to the tree, or to pageTouchEvent when touch2dlock is set.
	 */
	private void  touchmovDown(boolean checkup,boolean b,int x,int y,MotionEvent event){
		// touch_ACTION_UP compares the release time against this stamp. The stamp stops updating
		// once locktouch is set, because moves are then recorded rather than routed here.
		touchdelayTime=System.currentTimeMillis();
		// A swipe is armed only when none is armed, no page owns the touch, the tree is closed and
		// the point misses layer 6 of frame 0. TouchSetCollision returns false whenever TouchClick
		// is false, so in that state the swipe arms wherever the finger is.
		if (!movpage_t&&!checkup&&!b_TreeOn)if(!TouchSetCollision(x, y, 1, 0, 0, 6, 0, 0)){
		  movpage_x=x;         // 記錄起始位置
		  movpage_y=y;
		  movpage_t=true;      // 移動開始
		  movcount=0;          // 移動距離0
		}
		// A page that owns the touch cancels any armed swipe, so a drag inside a page does not
		// become a page transition.
		if(checkup)movpage_t=false;
		if(movpage_t){
			  if(movpageV==-1){               // 目前沒動作
				  if(b){                      // 上下移動
					   // Example: with the swipe anchored at y=500, a move to y=465 is under 470,
					   // so the direction becomes UP. touchmovepage is set as well, which lets
					   // later moves be recorded while touches are locked.
					   if(y<movpage_y-30){    // UP
						  movpageV=movpageUP;
						  movcount=0;
						  touchmovepage=true;
					   }else if(y>movpage_y+30){  // DOWN
					 	   movpageV=movpageDOWN;
						   movcount=0;
						   touchmovepage=true;
					    
					   }
				  }else{                        // 左右移動
					   if(x>movpage_x+30){      // RIGHT
						  movpageV=movpageRIGHT;
						  movcount=0;
						  touchmovepage=true;
				       }else if(x<movpage_x-30){   // LEFT
				    	  movpageV=movpageLEFT;
					      movcount=0;
					      touchmovepage=true;
					   }
				  }
			  }
			}else if(!checkup){
				if(touch2dlock){
					pageTouchEvent(event);	
				}else{
					TouchMoveMenuTree(event);
				}
			}
	}
	
	
	/**
	 * gameAction replays this once a frame while touches are locked, using the latest recorded
	 * point. Moving further in the swipe's direction by more than 20 pixels adds 5 to
	 * JPA.CountTime; moving back subtracts 5, floored at 0. The anchor jumps to the finger after
	 * each step. Example: on a LEFT swipe with the anchor at x=300, a finger at x=270 is below
	 * 280, giving +5 and a new anchor of 270; a later finger at 295 gives -5.
	 */
	private void touch_ACTION_MOVE(boolean b,int x,int y){
	    
		if (!b) { // 判斷觸碰左右動作
			if (movpageV==movpageLEFT) {     // 判斷動作是LEFT滑動
				if (x > movpage_x + 20) {   // 算出動畫格數移動
					JPA.CountTime =JPA.CountTime - 5;
					if (JPA.CountTime < 0) {
						JPA.CountTime = 0;
					}
					movpage_x=x;
					movpage_y=y;
				} else if (x < movpage_x - 20) {
					JPA.CountTime = JPA.CountTime + 5;
					movpage_x=x;
					movpage_y=y;
				}
			} else if (movpageV==movpageRIGHT) {
				if (x > movpage_x + 20) {
					JPA.CountTime = JPA.CountTime + 5;
					movpage_x=x;
					movpage_y=y;
				} else if (x < movpage_x - 20) {
					JPA.CountTime = JPA.CountTime - 5;
					if (JPA.CountTime < 0) {
						JPA.CountTime = 0;
					}
					movpage_x=x;
					movpage_y=y;
				}
			}
		} else { // 上下
			if (movpageV==movpageUP) {
				if (y > movpage_y + 20) {
					JPA.CountTime = JPA.CountTime - 5;
					if (JPA.CountTime < 0) {
						JPA.CountTime = 0;
					}
					movpage_x=x;
					movpage_y=y;
				} else if (y < movpage_y - 20) {
					JPA.CountTime = JPA.CountTime + 5;
					movpage_x=x;
					movpage_y=y;
				}
			} else if (movpageV==movpageDOWN) {
				if (y > movpage_y + 20) {
					JPA.CountTime = JPA.CountTime + 5;
					movpage_x=x;
					movpage_y=y;
				} else if (y < movpage_y - 20) {
					JPA.CountTime = JPA.CountTime - 5;
					if (JPA.CountTime < 0) {
						JPA.CountTime = 0;
					}
					movpage_x=x;
					movpage_y=y;
				}
			}
		}
		
	}
	/**
	 * Example: with CountTime at 30 and 2000 ms since the stamp, pageback is set, and gameAction
	 * then lowers CountTime by 4 a frame until it reaches 0 and restores the origin page. A
	 * quicker release, or a CountTime of 50 or more, lets the transition run forward.
	 */
	private void  touch_ACTION_UP(){
		 touchmovepage = false;
		if(System.currentTimeMillis()-touchdelayTime>=1500&&JPA.CountTime<50){
			pageback=true;
		}
	}
	/**
	 * Finishes a touch on ACTION_UP. Without an armed swipe, it closes a tree gesture or hands the
	 * event to pageTouchEvent. With a swipe armed but no direction yet, it picks the direction
	 * from the release point using the same 30 pixel rule as touchmovDown, then disarms.
	 * onTouchEvent1 then starts the transition from movpageV.
	 */
	private void touchmovUP(boolean checkup,boolean b,float x,float y,MotionEvent event){
		if(!movpage_t){   // 其他頁面觸碰動作
		 if(!touch2dlock){
			ex = x;   
		    ey = y;  
		    sx=ex;
		    sy=ey;
		    // TouchUpMenuTree runs only when the touch began at or below the tree's top, because
		    // TouchDownMenuTree sets b_MoveTree only then. The drag state is cleared afterwards so
		    // the next down starts fresh.
		    if (b_TreeOn&&this.b_MoveTree) {
		    	TouchUpMenuTree(event);
		    }
		    mov_s=false;
		    b_TreeDragIndex = 0;
			b_TreeDrag = false;
		  }else{
		 	pageTouchEvent(event);	
		 	
		  }
		}else if(movpageV==-1&&movpage_t&&!b_TreeOn	){                         // 判斷目前無動作
			  // A page that took the touch cancels the swipe without a direction being chosen.
			  if(checkup){
				  movpage_t=false;
			  }else{
			   if(!b){                      // 左右移動
   			    if(x>movpage_x+30){      // RIGHT
   				  movpageV=movpageRIGHT;
				  movcount=0;
			    }else if(x<movpage_x-30){   // LEFT
				  movpageV=movpageLEFT;
				  movcount=0;
			   }
			   }else{                        // 上下移動
			    	 if(y<movpage_y-30){    // UP
			    		 movpageV=movpageUP;
						 movcount=0;
				    }else if(y>movpage_y+30){  // DOWN
				    	movpageV=movpageDOWN;
					    movcount=0;}
			   }
			   // The swipe is disarmed even when travel stayed under 30 pixels; in that case
			   // movpageV stays -1 and nothing moves.
			   movpage_t=false;
			   movpage_x=(int)x;
			   movpage_y=(int)y;
		 }
		}
	}

	/**
	 * Entry point for raw touches, reading only the first pointer. The swipe axis is chosen on
	 * every event from the distance to the swipe anchor, before the action is dispatched.
	 */
	public void onTouchEvent1(MotionEvent event) {   // 主要觸控事件
		event.getPointerCount();
		float x = event.getX(0),y=event.getY(0);
		 // Stored for gameAction, which replays the last point through touch_ACTION_MOVE while a
		 // transition holds locktouch.
		 lastTouchX=(int)x;
 		 lastTouchY=(int)y;
		 boolean b=false;
		 // Example: an anchor at (100,100) and a point at (150,120) give dx 50 > dy 20, so b is
		 // false (horizontal). Equal distances count as vertical.
		 int  
		 dx= (int)(x-movpage_x),dy= (int)(y-movpage_y);
		 if(dx<0)dx=(0-dx);
		 if(dy<0)dy=(0-dy);
		 if(dx>dy){
			 b=false;
		 }else{
			 b=true;
		}
		 verticalMove=b;
		 // When unlocked, the event is routed. When locked, it is only recorded in touch_s.
		 if(!locktouch){ 
		 boolean checkup=touchinit(event);                             // 判斷是否其他物件已觸碰事件，若true，則其他物件不在觸碰
		 // An exception anywhere in routing is caught and discarded here.
		 try{
		 switch (event.getAction()) { // 觸控判斷
			case MotionEvent.ACTION_DOWN:    // 按壓
				// With no swipe armed, a down starts a tree interaction. It sets the drag anchor
				// and clears TouchClick, then calls TouchDownMenuTree and TouchTreeON; TouchTreeON
				// sets TouchClick back to true before its own hit test.
				if(!movpage_t){
					if(touch2dlock){
						pageTouchEvent(event);
					}else{
							gTouchX1 = (int)event.getX(0);
							gTouchY1 = (int)event.getY(0);
							TouchClick = false;
						    sx=x;
						    sy=y;
						    ex=x;
						    ey=y;
						    TouchDownMenuTree(event);
						    TouchTreeON();
					}
		         }
				
				// b is forced to false, so the test uses frame 0, layer 6, as touchmovDown does. A
				// down that misses it anchors the swipe at the touch point.
				if (!movpage_t&&!checkup&&!b_TreeOn){
					b=false;
					if(!TouchSetCollision(x, y, 1, 0, b?1:0, 6, 0, 0)){
					movpage_x=(int)x;         // 記錄起始位置
					movpage_y=(int)y;
					movpage_t=true;      // 移動開始
					movcount=0;          // 移動距離0
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:   // 手指移動
			
				touchmovDown(checkup, b,(int)x,(int)y,event);                   // 判斷觸碰開始
				break;
			case MotionEvent.ACTION_UP:
					touchmovUP(checkup, b, x, y,event);
				break;
		 }
		 // Once a direction exists, horizontal swipes proceed from any page but vertical ones only
		 // from pages 21 to 24; any other vertical swipe is discarded and the swipe disarmed.
		 // Example: an UP swipe on page 3 is dropped here, while the same swipe on page 22
		 // continues.
		 if(movpageV>-1&&!locktouch){
		    	if(movpageV!=movpageUP&&movpageV!=movpageDOWN||m_PageViewIndex==21||m_PageViewIndex==22||m_PageViewIndex==23||m_PageViewIndex==24){
					if(!locktouch){
						clearpagemov();
				    	if(!movpage_c){
				    	// movpageinit(0) asks the current page to start leaving. It returns false
				    	// when that page's movpage_s is 3, which cancels the swipe.
				    	movpage_c=movpageinit(0);
				    		if(!movpage_c){
				    			movpageV=-1;
							    movpage_t=false;
							    movcount=0;
				    		}else{
						    JPA.movpage_s=movpageV;
				    		// movpage_c is reset to false on success so that the next gameAction
				    		// records MovepageOrigin and lets the direction method pick a
				    		// destination. locktouch then routes further touches into touch_s.
				    		movpage_c=false;
				    		locktouch=true;
					            }
				    	}
					}
		    	}else{
		    			movpageV=-1;
					    movpage_t=false;
					    movcount=0;
		    	}
		    }
		 }catch(Exception err){
		 }
		    }else{
				 // A touch is recorded only if touchmovepage is set, meaning the direction was
				 // picked while the finger was still down. gameAction consumes 1 as a move and 2
				 // as a release, then resets touch_s to -1.
				 switch (event.getAction()) { // 觸控判斷
				 case MotionEvent.ACTION_MOVE:
					 if(touchmovepage)touch_s=1;
					 break;
				 case MotionEvent.ACTION_UP:
					 if(touchmovepage)touch_s=2;
				}
		  }
	}

	


	
	/**
	 * Calls MoveEE on the page object for a page index and drops it. The cases use the same index
	 * values as m_PageViewIndex, so an index with no case, such as 0, does nothing. The rewind in
	 * gameAction uses this to drop the destination page.
	 */
	private void delgame(int index){
        
		switch (index) {   //將內存清空
		case 1:
			if (_game_1!=null) {
				_game_1.MoveEE();
				_game_1 = null;
			}
		   break;
		case 2:
			if (_persona!=null) {
				_persona.MoveEE();
				_persona = null;
			}
		break;
		case 3:
			if (_product!=null) {
				_product.MoveEE();
				_product = null;
			}
		break;
		case 4:
			if (_game_41!=null) {
				_game_41.MoveEE();
				_game_41 = null;
			}
		break;
		case 5:
			if (_game_5!=null) {
				_game_5.MoveEE();
				_game_5 = null;
			}
		break;
		case 21:
			if (_learning!=null) {
				_learning.MoveEE();
				_learning = null;
			}
		break;
		case 22:
			if (_working!=null) {
				_working.MoveEE();
				_working = null;
			}
		break;
		case 23:
			if (_enter!=null) {
				_enter.MoveEE();
				_enter = null;
			}
		break;
		case 24:
			if (_relax!=null) {
				_relax.MoveEE();
				_relax = null;
			}
		break;
		case 31:
			if (_game_31!=null) {
				_game_31.MoveEE();
				_game_31 = null;
			}
		break;
		case 32:
			if (_game_32!=null) {
				_game_32.MoveEE();
				_game_32 = null;
			}
		break;
		case 33:
			if (_game_33!=null) {
				_game_33.MoveEE();
				_game_33 = null;
			}
		break;
		case 34:
			if (_game_34!=null) {
				_game_34.MoveEE();
				_game_34 = null;
			}
		break;
		case 42:
			if (_game_42!=null) {
				_game_42.MoveEE();
				_game_42 = null;
			}
		break;
		case 43:
			if (_game_43!=null) {
				_game_43.MoveEE();
				_game_43 = null;
			}
		break;
		case 44:
			if (_game_44!=null) {
				_game_44.MoveEE();
				_game_44 = null;
			}
		break;
		}
	}
	
	/**
	 * Called once a frame. The steps run in a fixed order: rewind, submenu return animation,
	 * deferred release of pages, then either normal tree handling or transition setup, then the
	 * current page's own step, and last the replay of the recorded touch. Because of this order, a
	 * page change chosen in this frame reaches the page switch below in the same frame.
	 */
	public void gameAction() throws IllegalStateException, IOException {
		JPA.no_chang = 0; // frame pack default
	
		// Rewind: CountTime drops by 4 a frame, so starting from 40 the origin page returns after
		// 10 frames.
		if (pageback) {  // 頁面轉換完成會

			JPA.CountTime = JPA.CountTime - 4;

			if (JPA.CountTime <= 0) {

				//--------------------------------------------------
				int backPage = MovepageOrigin;
				// MovepageOrigin holds the page the swipe started from. The destination page is
				// deleted and the origin is restored.
				int leftPage = m_PageViewIndex;
				// m_PageViewIndex is switched back before delgame and movpageinit(2) run, so
				// delgame gets the destination index and movpageinit(2) acts on the restored
				// origin page.
				m_PageViewIndex = backPage;  // 目標物件ID
				//--------------------------------------------------
				pageback = false;
				freemempage=true;
				         delgame(leftPage);
				         movpageinit(2);
				locktouch = false;     // 解除鎖觸碰
				b_MovePageStart = false; //移動結束
				movpage_c = false;
					//--------------------------------------------------
				ClosepageV();
				freemempage=true;
				JPA.movpageend = false;
				movpageV = -1;     // 移動沒有
				//--------------------------------------------------
			
				 m_TreeStartIndex = m_PageViewIndex-3;
				 // The tree start index is derived from the restored page and clamped to -3..2.
				 if (m_TreeStartIndex > 2) {
				  // Example: restoring page 2 gives -1, while page 31 gives 28, which is clamped
				  // to 2.
				  m_TreeStartIndex = 2;
				}
				if (m_TreeStartIndex < -3) {
				  m_TreeStartIndex = -3;
				}
		        
			}
		}
		
		 // Returns the submenu to row 0 over 1000 ms with sine easing, from -MenuYBackRange up to
		 // 0. Example: a range of 200 at 500 ms gives about 200·0.707 - 200 ≈ -59.
		 if (b_MenuYBack) {
			  long TempTime = System.currentTimeMillis() - MenuTreeYTime;
			  Menu2BackY = (int)Slide((float) TempTime,-MenuYBackRange ,MenuYBackRange, 1000, 0);

			  if (TempTime >= 1000) {
			    Menu2BackY = 0;
			    m_TreeMoveY = 0;
			 
			    b_MenuYBack = false;
			    this.MenutreeIndex2  = 0;
			  
			  }
			}
		
		// The rewind just above or movpageRunEnd during painting sets freemempage, and it is
		// consumed once here. Image release passes 99 while the tree is open and -1 otherwise.
		// SetPageNull then drops every page object except the current one.
		if (freemempage) {
			freemempage = false;
			movpage_t = false;
			JPA.CountTime = 0;     //將頁面運作歸0
			if (b_TreeOn) {
				JPA.FreeAllImageA(m_PageViewIndex, 99); //清空頁面物件
			} else {
				JPA.FreeAllImageA(m_PageViewIndex, -1);
			}
			Clear3dmax = 0;
			CallGc = true;
			SetPageNull(); //設物件NULL
		}

		
	    if (!locktouch) {     //是否其他物件已觸碰
	  
			   // b_ChangePage comes from CheckTouchTree or from page objects asking for a new
			   // page. initPageView sets bFreeImg, so the release just below runs in this same
			   // frame.
			   if (b_ChangePage){
		        b_ChangePage = false;
		        m_PageViewIndex = m_ChangePage;
		        b_TreeOn = false;
		        initPageView(m_PageViewIndex);
		       }
			if (bFreeImg) {
				if(b_TreeOn){
                 JPA.FreeAllImageA(m_PageViewIndex,99);
				}else{
					
					 JPA.FreeAllImageA(m_PageViewIndex,-1);
				}
	           	 SetPageNull();
			     bFreeImg = false;
		         CallGc = true;
			}

			// Tree movement runs only while the tree is shown; a pending page move index is just
			// cleared.
			if (b_TreeMoveIndex != 0) {
		        if (b_TreeOn) TreeMove();
	      	}else if (b_PageMoveIndex != 0) {
	         b_PageMoveIndex = 0;
	    	}
			// Fling runs on every unlocked frame and clears _me.b_Fling, so a fling not used in
			// this frame is lost.
			Fling();
	    }else{
	   // MovepageOrigin is taken only before a target is picked. SetpageV sets movpage_c, so later
	   // frames keep the origin page.
	   if(!movpage_c){
			  MovepageOrigin = m_PageViewIndex;
			    }
			    // The direction method picks the destination only while movpage_c is false, and
			    // SetpageV then sets it, so later frames of this transition leave m_PageViewIndex
			    // alone. If no destination exists, the method clears locktouch itself.
			    if(movpageV==movpageUP){
			    	movpageUP();
			    }else if(movpageV==movpageDOWN){
			    	movpageDOWN();
			    }else if(movpageV==movpageLEFT){
			    	movpageLEFT();
			    }else if(movpageV==movpageRIGHT){
			    	movpageRIGHT();
			    }
			    
		        b_MovePageStart=true;
			    // Page 4 remembers the page the swipe came from. movpageRIGHT reads this to send a
			    // right swipe on page 4 back to page 3 when it came from there.
			    if(m_PageViewIndex==4){
			    	m_PrevPageIndex=MovepageOrigin;
			    }else{
			    	m_PrevPageIndex=0;
			    }
		  } 
	    
	    
	    
		    // Builds the page object for the current index on first use and runs its step. If the
		    // object is built during a transition, MoveS is called on it. Page 0 has no object
		    // here; paintpage draws it directly. Pages 4, 31 to 34 and 42 to 44 set
		    // m_NowComputerIndex to a value from 0 to 3.
		    switch (m_PageViewIndex) {
				case 1:   //program page
					if (_game_1 == null) {
		                _game_1 = new game1(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA); 
			            if(locktouch){
		                    _game_1.MoveS();   //移動頁面  start
			            }
			         }
					_game_1.Action();
					break;
				case 2:
					
				    if(_persona==null){
				    	_persona=new Persona(FRAME_WIDTH, FRAME_HEIGHT, _me,PageMoveX,JPA);
				    	  if(locktouch){
				    	    _persona.MoveS();   //移動頁面  start
				    	  }
				    }
				_persona.gameAction();
				// A NextPage of -1 or less means the page asks for nothing. Any other value
				// becomes the next page change, handled at the top of the next unlocked
				// gameAction.
				if(_persona.NextPage>-1){
					m_ChangePage=_persona.NextPage;
					b_ChangePage=true;
				}
				break;
				
				case 3:
					if(_product==null){
						_product=new productselection(FRAME_WIDTH, FRAME_HEIGHT, _me,PageMoveX,JPA);
						if(locktouch){
							_product.MoveS();
						}
					}
					_product.gameAction();
					if (_product.NextPage>-1) {
						m_ChangePage=_product.NextPage;
						b_ChangePage=true;
					}
				    break;
				case 4:
					if(_game_41==null){
						_game_41 = new game41(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA);
						if(locktouch){
							_game_41.MoveS();
						}
					}
					m_NowComputerIndex=0;
					_game_41.Action();
					break;
				case 5:
					if(_game_5==null){
						_game_5 = new game5(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA);
						if(locktouch){
							_game_5.MoveS();
						}
					}
					_game_5.Action();
					break;
					
				case 21:
					if(_learning==null){
						_learning = new learning(FRAME_WIDTH, FRAME_HEIGHT, _me,PageMoveX,JPA);
						if(locktouch){
							 _learning.MoveS();
						}
					}
					_learning.gameAction();
					
				// backHome from pages 21 to 24 sends the app back to page 2.
				if (_learning.backHome){
				m_ChangePage=2;
						b_ChangePage=true;
				}
				break;
			case 22:
				if(_working==null){
					_working = new working(FRAME_WIDTH, FRAME_HEIGHT, _me,PageMoveX,JPA);
					if(locktouch){
						_working.MoveS();
					}
				}
				_working.gameAction();
				
				if (_working.backHome){
						m_ChangePage=2;
						b_ChangePage=true;
						// Cleared after use so that the request fires once.
						_working.backHome=false;
				}
				break;
			case 23:
				if(_enter==null){
					_enter = new entertaining(FRAME_WIDTH, FRAME_HEIGHT, _me,PageMoveX,JPA);
					if(locktouch){
						_enter.MoveS();
					}
				}
				_enter.gameAction();
				if (_enter.backHome){
				    m_ChangePage=2;
					b_ChangePage=true;
					_enter.backHome=false;
				}
			
				
				break;
			case 24:
				if(_relax==null){
					_relax = new relaxing(FRAME_WIDTH, FRAME_HEIGHT, _me,PageMoveX,JPA);
					if(locktouch){
						_relax.MoveS();
					}
				}
				_relax.gameAction();
				
				if (_relax.backHome){
				    m_ChangePage=2;
					b_ChangePage=true;
					_relax.backHome=false;
				}
				break;
				case 31:
					if(_game_31==null){
						_game_31 = new game31(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA);
						if(locktouch){
							_game_31.MoveS();
						}
					}
					m_NowComputerIndex=0;
					_game_31.Action();
					break;
				case 32:
					if(_game_32==null){
						_game_32 = new game32(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA);
						if(locktouch){
							_game_32.MoveS();
						}
					}
					m_NowComputerIndex=1;
					_game_32.Action();
					break;
				case 33:
					if(_game_33==null){
						_game_33 = new game33(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA);
						if(locktouch){
							_game_33.MoveS();
						}
					}
					m_NowComputerIndex=2;
					_game_33.Action();
					break;
				case 34:
					if(_game_34==null){
						_game_34 = new game34(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA);
						if(locktouch){
							_game_34.MoveS();
						}
					}
					m_NowComputerIndex=3;
					_game_34.Action();
					break;
					
				case 42:
					if(_game_42==null){
						_game_42 = new game42(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA);
						if(locktouch){
							_game_42.MoveS();
						}
					}
					m_NowComputerIndex=1;
					_game_42.Action();
					break;
				case 43:
					if(_game_43==null){
						_game_43 = new game43(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA);
						if(locktouch){
							_game_43.MoveS();
						}
					}
					m_NowComputerIndex=2;
					_game_43.Action();
					break;
				case 44:
					if(_game_44==null){
						_game_44 = new game44(FRAME_WIDTH, FRAME_HEIGHT, _me,JPA);
						if(locktouch){
							_game_44.MoveS();
						}
					}
					m_NowComputerIndex=3;
					_game_44.Action();
					break;
			}
	    

	    // Replays at most one recorded touch a frame: 1 scrubs with the last point and 2 checks
	    // for a rewind. touch_s then returns to -1.
	    if (locktouch) {
			if (touch_s==1) {
				touch_ACTION_MOVE(verticalMove,lastTouchX,lastTouchY); // 移動
			} else if (touch_s==2) {
				touch_ACTION_UP(); // 鬆開
			}
			touch_s=-1;
		}
		
	}

	/**
	 * Draws in layers: the incoming or current page first, then the menu tree, then, during a
	 * transition, the page being left.
	 */
	private void paintpage(Canvas g) {
		
		// 動畫輔助用
		if(locktouch){
			movpageRunOne();
		}
		// Page 0 has no page object; its layers 0 to 4 are drawn straight from the PageMoveX
		// offsets. Every other page sets JPA.pageindex to its own index before drawing itself.
		switch (m_PageViewIndex) {
		case 0:  // 首頁
			for (int i = 0; i <= 4; i++) {
				if (i < 2) {
						if (i == 0) {
							JPA.DrawLayer(g, null, 0D - PageMoveX[0] - 20,
									-40, 1, 0, 0, i, 30, 60, 3);
						} else {
							JPA.DrawLayer(g, null, 0D - PageMoveX[1] - 10,
									-40, 1, 0, 0, i, 0, 0, 3);
						}
				} else if (i == 2) {
					JPA.DrawLayer(g, null, PageMoveX[2], 0, 1, 0, 0, i);
				} else if (i == 3) {
					JPA.DrawLayer(g, null, PageMoveX[3], 0, 1, 0, 0, i);
				} else if (i == 4) {
					JPA.DrawLayer(g, null, PageMoveX[2], 0, 1, 0, 0, i);
				}
			}
			
			
			break;
		case 1:	
			if(_game_1!=null){
				JPA.pageindex=1;
				_game_1.PaintView(g);
		        }
			break;  

		case 2:
			if(_persona!=null){
				JPA.pageindex=2;
				_persona.paintAction(g);
				 
			}
			break;
		case 3:
			if(_product!=null){
				JPA.pageindex=3;
				_product.paintAction(g);
			}
			
			break;
			
		case 4:   //program page
			if(_game_41!=null){
				JPA.pageindex=4;
				_game_41.PaintView(g);
		        }
			break;
		case 5:
			if(_game_5!=null){
				JPA.pageindex=5;
				_game_5.PaintView(g);
		        }
			break;
		case 21:
			if(_learning!=null){
				JPA.pageindex=21;
				_learning.paintAction(g);
			}
			break;
		case 22:
			if(_working!=null){
				JPA.pageindex=22;
				_working.paintAction(g);
			}
			break;
		case 23:
			if(_enter!=null){
				JPA.pageindex=23;
				_enter.paintAction(g);
			}
			break;
		case 24:
			if(_relax!=null){
				JPA.pageindex=24;
				_relax.paintAction(g);
			}
			break;
			
		case 31:   //program page
			if(_game_31!=null){
				JPA.pageindex=31;
				_game_31.PaintView(g);
		        }
			break;
		case 32:   //program page
			if(_game_32!=null){
				JPA.pageindex=32;
				_game_32.PaintView(g);
		        }
			break;
		case 33:   //program page
			if(_game_33!=null){
				JPA.pageindex=33;
				_game_33.PaintView(g);
		        }
			break;
		case 34:   //program page
			if(_game_34!=null){
				JPA.pageindex=34;
				_game_34.PaintView(g);
		        }
			break;
			
		case 42:
			if(_game_42!=null){
				JPA.pageindex=42;
				_game_42.PaintView(g);
		        }
			break;
		case 43:
			if(_game_43!=null){
				JPA.pageindex=43;
				_game_43.PaintView(g);
		        }
			break;
		case 44:
			if(_game_44!=null){
				JPA.pageindex=44;
				_game_44.PaintView(g);
		        }
			break;
		}
		// Reset to 99 so that the tree drawn next is outside any page index.
		JPA.pageindex =99;
		// -----------------------------
		this.PaintMenuTree(g);
      //空中選單	
    
		
		//-------------
        //動畫頁面
		if(locktouch){
			// Clear3dmax copies JPA.openglcount on each frame of the transition, before the origin
			// page is drawn.
			if(b_MovePageStart){
				Clear3dmax=JPA.openglcount;
			movpageRunEnd(g);  // 讓整個頁面移動完成 
			}
		}

	}
	
   /**
    * Exceptions while painting are caught and discarded. After the frame, while a transition holds
    * locktouch, the slot 2 values of JPA.pagemovx are cleared again.
    */
   public void	paintAction(Canvas g) {
	   try{
			 paintpage(g);}
		      catch (Exception e) {}
            if(locktouch){
            	clearpagemov();
            }
		}
   
	/**
	 * Opens the tree and does nothing while it is already shown. It centres the current page's
	 * column through CheckMenuTreeStart, starts the 1000 ms slide-in clock and computes the slide
	 * distance. Example: a FRAME_HEIGHT of 800 with the tree layer at y 600 gives a
	 * MenuTreeOnRange of 200.
	 */
	public  void initTreeOn() {
		if (!this.b_TreeOn && !b_TreeOnMotion) {
		  CheckMenuTreeStart();
		  MenuTreeTime = System.currentTimeMillis();
		  b_TreeOnMotion = true;
		  b_TreeOffMotion = false;
		
		  short[] layer = JPA.GetLayer(1, 0, 1, 0);
		  MenuTreeOnRange = FRAME_HEIGHT - layer[3];

		  b_TreeOn = true;
		  this._me.StopMusic();
		  this._me.StopVideo();
		}
		
	}
	
	/**
	 * Starts the slide-out. b_TreeOn stays true until PaintMenuTree finishes the 1000 ms slide and
	 * clears it, so during that time the tree is still drawn and swipes still do not arm.
	 * b_MoveTree is cleared so that Fling ignores the tree.
	 */
	public  void initTreeOff() {
		if (b_TreeOn && !b_TreeOffMotion) {
		    MenuTreeTime = System.currentTimeMillis();
		    b_TreeOffMotion = true;
		    b_TreeOnMotion = false;
		    b_MoveTree = false;

		    short[] layer = JPA.GetLayer(1, 0, 1, 0);
		    MenuTreeOnRange = FRAME_HEIGHT - layer[3];
		  }
	}
	
	/**
	 * Must run before any tree drawing or tree touch handling, since every column and row position
	 * is derived from TreeXY. The column step comes from layers 0 and 1 of frame 1, and the row
	 * step from layers 0 and 1 of frame 2.
	 */
	public void deterinit() {
		short[] layer = JPA.GetLayer(1, 0, 1, 0);
		short[] layer1 = JPA.GetLayer(1, 0, 1, 1);

		_determined.TreeXY[0] = layer[2];
		_determined.TreeXY[1] = layer[3];
		_determined.TreeXY[2] = layer1[2] - layer[2];

		layer = JPA.GetLayer(1, 0, 2, 0);
		layer1 = JPA.GetLayer(1, 0, 2, 1);

		_determined.TreeXY[3] = layer1[3] - layer[3];
	}

	
	/**
	 * Resolves a tap on the open tree. A tap off layer 3 of frame 1 moves the tree to the tapped
	 * slot, or, when column 3 is highlighted, scrolls the submenu to the tapped row. A tap on
	 * layer 3 opens the highlighted entry. TouchSetCollision clears TouchClick on its first hit,
	 * so at most one slot or row is acted on per tap.
	 */
	public  boolean CheckTouchTree() {
		TouchClick = true;
		boolean b_Touch = false;
		if (b_TreeOn) {
			if (!TouchSetCollision(sx, sy, 1, 0, 1, 3, 0, 0)) {
					TouchClick = true;
					for (int i = 0; i < 7; i++) {
						// Slots whose column index (the start index plus i) falls outside 0 to 7
						// are not tested.
						if (m_TreeStartIndex  + i  > - 1 && m_TreeStartIndex  + i < 8) {
							if (TouchSetCollision(sx, sy, 1, 0, 1, i, 0, 0)) {
								FlingToItem(i);
							}
						}
					}
					if (m_MenuTreeLightIndex == 3) {
						for (int i = 0; i < MenuYItemCount - 1; i++) {
							if (TouchSetCollision(sx, sy, 1, 0, 2, i, 0, 0)) {
								FlingToItemY(i);
							}
						}
					} 
			} else {
				if (m_MenuTreeLightIndex == 3) {
					if (m_MenuTreeLightIndexY == 0) {
						this.m_ChangePage = m_MenuTreeLightIndex;
					} else {
						// Example: column 3 with submenu row 2 opens page 32, while row 0 opens
						// page 3.
						m_ChangePage = m_MenuTreeLightIndex * 10 + m_MenuTreeLightIndexY;
					}
				} else {
					m_ChangePage = m_MenuTreeLightIndex;
				}
				b_ChangePage = true;
				b_Touch = true;
			}
		}
		return b_Touch;
	}
	
	
	/**
	 * Toggles the tree when the touch hits layer 3 of frame 0, and calls _me.PlayMusic(0) on that
	 * hit. sx and sy must already hold the down point; onTouchEvent1 sets them before calling
	 * here.
	 */
	public void TouchTreeON() {
		TouchClick = true;
		if (TouchSetCollision(sx, sy, 1, 0, 0, 3, 0, 0) ) {
	    if (!b_TreeOn) {
	      initTreeOn();
	    } else {
	      initTreeOff();
	    }
	    _me.PlayMusic(0);
	   }
	}
	
	/**
	 * Sets bFreeImg so that the next bFreeImg check in gameAction releases images and drops the
	 * other page objects. Only page 1 has extra setup: Slide[0] to Slide[3] are set to
	 * FRAME_WIDTH.
	 */
	public void initPageView(int Page) {

	    bFreeImg = true;

	    b_MoveTree = false;
	    switch (Page)
	    {
	      case 1:
	        for (int i = 0; i < 4; i++) {
			  Slide[i] = FRAME_WIDTH;
	        }
	        break;
	    }
	    
	  }
	
	/**
	 * Tests the touch point against one layer's rectangle. It returns false at once when
	 * TouchClick is false and clears TouchClick after a hit, so only the first hit after
	 * TouchClick is set counts. The second of two passes grows the touch box 5 pixels right and
	 * down. Layers of type 17 and type 1 keep position and size at different indices; any other
	 * type gives false.
	 */
	public boolean TouchSetCollision(float X1, float Y1, int Node2,
			int Page2, int Frame2, int Layer2, int X2, int Y2) {
		int TestTime = 2;
		boolean b_Hit = false;

		if (!TouchClick)
			return b_Hit;

		for (int i = 0; i < TestTime; i++) {
			if (!b_Hit) {
				short[] Layerb = JPA.GetLayer(Node2, Page2, Frame2,
						Layer2);
				short[] hitBox = new short[4];
				short[] target = new short[4];

				// Touch box for pass 0: x from X1-15 to X1+10 and y from Y1-20 to Y1+5. Example:
				// the point (100,200) gives 85..110 by 180..205, which hits a target spanning x
				// 105..150 and y 190..240.
				hitBox[0] = (short) (X1 - 15.0F);
				hitBox[1] = (short) (X1 + 10.0F + i * 5);
				hitBox[2] = (short) (Y1 - 20.0F);
				hitBox[3] = (short) (Y1 + 5.0F + i * 5);

				if (JPA.GetLayerData(Layerb, 0) == 17) {
					target[0] = (short) (Layerb[1] + X2);
					target[1] = (short) (Layerb[1] + Layerb[3] + X2);
					target[2] = (short) (Layerb[2] + Y2);
					target[3] = (short) (Layerb[2] + Layerb[4] + Y2);

					target[0] = (short) (target[0] * JPA.scale_x);
					target[1] = (short) (target[1] * JPA.scale_x);
					target[2] = (short) (target[2] * JPA.scale_y);
					target[3] = (short) (target[3] * JPA.scale_y);
				} else if (JPA.GetLayerData(Layerb, 0) == 1) {
					target[0] = (short) (Layerb[2] + X2);
					target[1] = (short) (Layerb[2] + Layerb[6] + X2);
					target[2] = (short) (Layerb[3] + Y2);
					target[3] = (short) (Layerb[3] + Layerb[7] + Y2);

					target[0] = (short) (target[0] * JPA.scale_x);
					target[1] = (short) (target[1] * JPA.scale_x);
					target[2] = (short) (target[2] * JPA.scale_y);
					target[3] = (short) (target[3] * JPA.scale_y);
				} else {
					return b_Hit;
				}

				b_Hit = Collision(hitBox, target);
        
				// TouchXY keeps the last rectangle tested, whether it was hit or not.
				TouchXY[0] = target[0];
				TouchXY[1] = target[1];
				TouchXY[2] = target[2];
				TouchXY[3] = target[3];
			}
		}

		if (b_Hit) {
			TouchClick = false;
		}
		return b_Hit;
	}

	/**
	 * Boxes are given as left, right, top, bottom. The overlap test is inclusive, so boxes that
	 * share only an edge collide.
	 */
	public boolean Collision(short[] col1, short[] col2) {
		if (col1[0] <= col2[1] && col1[1] >= col2[0] && col1[2] <= col2[3]
			&& col1[3] >= col2[2]) {
				return true;
			}
		return false;
	}
  
	/**
	 * Covers image slots 23 to 52 inclusive. It calls recycle on each non-null image that reports
	 * it is not yet recycled, then passes every slot to JPA.FreeImage, null or not.
	 */
	public void FreeRollImage() {
		for(int i=23;i<=52;i++)
	{
		if(JPA.m_Image[i]!=null)
		if(!JPA.m_Image[i].isRecycled())JPA.m_Image[i].recycle();	
		JPA.FreeImage(i);
	}
	}
	
	
	/**
	 * Draws the tree while b_TreeOn is set, easing its height in bounce mode over 1000 ms. Six
	 * columns, 0 to 5, sit one TreeXY[2] apart, shifted by m_TreeMoveX and by their distance from
	 * m_TreeStartIndex. The column whose x lands in the centre slot, 2.5 to 3.5 steps from
	 * TreeXY[0], is highlighted and becomes m_MenuTreeLightIndex. Column 3 also draws its submenu
	 * rows.
	 */
	public void PaintMenuTree(Canvas g) {
	
		if (b_TreeOn) {
			JPA.DrawLayer(g, null, 0.0, 0, 1, 0, 3, 0);
			if (b_TreeOnMotion) {
				long TempTime = System.currentTimeMillis() - MenuTreeTime;
				// The slide-in runs from MenuTreeOnRange to 0 (start R, distance -R). The
				// slide-out below runs from 0 to R and then clears b_TreeOn.
				m_TreeH = (int) Slide((float) TempTime, MenuTreeOnRange, -MenuTreeOnRange, 1000, 2);
				if (TempTime > 1000) {
					b_TreeOnMotion = false;
					m_TreeH = 0;
				}
			} else if (b_TreeOffMotion) {
				long TempTime = System.currentTimeMillis()
						- MenuTreeTime;
				m_TreeH = (int)Slide((float) TempTime, 0, MenuTreeOnRange, 1000, 2);
				if (TempTime > 1000) {
					b_TreeOffMotion = false;
					b_TreeOn = false;
				}
			}
			
			for (int i = 0; i <= 5; i++) { 
			       boolean b_MoveLightX = false;
			     //////////////////////////////////////for左右動畫

			        if ((m_TreeMoveX * 1 + _determined.TreeXY[0] + (i - m_TreeStartIndex)
			                         * _determined.TreeXY[2] >= _determined.TreeXY[0] + 
			                         _determined.TreeXY[2] * 5
			                       / 2) && (m_TreeMoveX * 1 + _determined.TreeXY[0] + 
			                         (i - m_TreeStartIndex) * _determined.TreeXY[2] < _determined.TreeXY[0] + 
			                         _determined.TreeXY[2] * 7 / 2)) {			    	  
			          // Example: a TreeXY[0] of 100 and a step of 200 give a window from 600 to
			          // 800. With m_TreeStartIndex at -1, column 2 sits at 100 + 3·200 = 700 and
			          // is highlighted.
			          b_MoveLightX = true;
			          m_MenuTreeLightIndex = i;
			        }
			     //////////////////////////////////////for返回原點動畫
			        if (b_MenuYBack) {
			        // While the submenu is returning, only the column that started the return uses
			        // Menu2BackY as its height; the others are drawn at 0.
			        if (i ==this. Menu2BackIndex){ 
			        	m_TreeH=Menu2BackY;
			        }
			          else {
					    m_TreeH = 0;	
			          }
			        }
			      //////////////////////////////////////for一般繪圖
			        if (i != 3) {
			          // Frame i+6 gives the highlighted look. During a move or drag it follows the
			          // x test above; while idle it goes to the column at m_TreeStartIndex + 3.
			          JPA.DrawFrame(g, null, m_TreeMoveX * 1 + _determined.TreeXY[0] + 
					    (i - m_TreeStartIndex) * _determined.TreeXY[2], _determined.TreeXY[1] + 
			            m_TreeH, 1, 1, i + (b_TreeMoveIndex != 0 ? b_MoveLightX ? 6 : 0 : b_TreeDragIndex != 0 ? 
			            b_MoveLightX ? 6 : 0 : (i == 
			            this.m_TreeStartIndex + 3) ? 6 : 0));
			        }
			        else if (i == 3) {
			          boolean b_MoveLightY = false;

			          // Row 0 of the submenu is highlighted when its y, shifted by m_TreeMoveY and
			          // by MenutreeIndex2 rows, lands within half a row of TreeXY[1].
			          if ((m_TreeMoveY + _determined.TreeXY[1] + _determined.TreeXY[3]
			                             * 0 - MenutreeIndex2 * _determined.TreeXY[3] >= _determined.TreeXY[1] - 
			                             _determined.TreeXY[3] / 2) && (m_TreeMoveY * 1 + _determined.TreeXY[1] + 
			                             _determined.TreeXY[3] * 0 - MenutreeIndex2 * 
			                             _determined.TreeXY[3] < _determined.TreeXY[1] + 
			                             _determined.TreeXY[3] / 2)) {
			            b_MoveLightY = true;
			            m_MenuTreeLightIndexY = 0;
			          }
			          // Each row is drawn inside a clip FRAME_WIDTH wide and 515 high.
			          JPA.setclip3d(0, 0, FRAME_WIDTH, 515);
			          JPA.DrawLayer(g, null, m_TreeMoveX * 1 + _determined.TreeXY[0] + (i - 
			            m_TreeStartIndex) * _determined.TreeXY[2], _determined.TreeXY[1] + 
			            m_TreeH + (m_MenuTreeLightIndex == i ? m_TreeMoveY : 0) - (
			            m_MenuTreeLightIndex == i ? MenutreeIndex2 * _determined.TreeXY[3] : 0), 
			            1, 1, i + (b_MoveLightX && b_MoveLightY ? 6 : 0), 0);
			          JPA.closeclip3d();

			          if (b_MoveLightX && b_MoveLightY) {
			            JPA.DrawLayer(g, null, m_TreeMoveX * 1 + _determined.TreeXY[0] + (i - 
			              m_TreeStartIndex) * _determined.TreeXY[2], _determined.TreeXY[1] + 
			              m_TreeH, 1, 1, i + 6, 1);
			          }

			          // Runs for rows 1 to 4, since i is 3 in this branch. Each row sits j steps
			          // of TreeXY[3] below the first, and the list scrolls only when column 3 is
			          // highlighted.
			          for (int j = 1; j < (i == 3 ? 5 : 4); j++)
			          {
			            b_MoveLightY = false;

			            if ((m_TreeMoveY + _determined.TreeXY[1] + _determined.TreeXY[3]
			                               * j - MenutreeIndex2 * _determined.TreeXY[3] >= _determined.TreeXY[1] - 
			                               _determined.TreeXY[3] / 2) && (m_TreeMoveY * 1 + _determined.TreeXY[1] + 
			                               _determined.TreeXY[3] * j - MenutreeIndex2 * 
			                               _determined.TreeXY[3] < _determined.TreeXY[1] + 
			                               _determined.TreeXY[3] / 2)) {
			              b_MoveLightY = true;
			              m_MenuTreeLightIndexY = j;
			            }

			            JPA.setclip3d(0, 0, FRAME_WIDTH, 515);
			            JPA.DrawLayer(g, null, m_TreeMoveX * 1 + _determined.TreeXY[0] + (i - 
			              m_TreeStartIndex) * _determined.TreeXY[2], _determined.TreeXY[1] + 
			              m_TreeH + _determined.TreeXY[3] * j - (
			              m_MenuTreeLightIndex == i ? MenutreeIndex2 * 
			              _determined.TreeXY[3] : 0) + (m_MenuTreeLightIndex == i ? m_TreeMoveY : 
			              0), 1, i, j - 1 + (m_MenuTreeLightIndexY == j ? b_MoveLightX && 
			              b_MoveLightY ? MenuYItemCount - 1 : 0 : 0), 0);
			            JPA.closeclip3d();

			            if ((m_MenuTreeLightIndexY != j) || (m_MenuTreeLightIndex != i))
			              continue;
			            JPA.DrawLayer(g, null, m_TreeMoveX * 1 + _determined.TreeXY[0] + (i - 
			              m_TreeStartIndex) * _determined.TreeXY[2], _determined.TreeXY[1] + 
			              m_TreeH, 1, i, m_MenuTreeLightIndexY - 1 + MenuYItemCount - 1, 1);
			             }

			            }
			          // Runs on every column pass. When column 3 is highlighted, the submenu has 5
			          // rows and MenuTree2On lets TouchMoveMenuTree start vertical drags.
			          if (m_MenuTreeLightIndex == 3) {
			          MenuYItemCount = 5;
			          MenuTree2On = true;
			          } else {
			          MenuTree2On = false;
			          }
			        }
		}
		   
	}
		

	  /**
	   * Handles a horizontal page drag. Once b_PageDrag is set, m_TreeMoveX follows the finger
	   * from gTouchX1. Before that, a drag starts only after 60 pixels of travel from sx and only
	   * toward an existing page: dragging right needs an index above 0, dragging left needs one
	   * below 2.
	   */
	  public void DragPage(MotionEvent event)
	  {
	    int gTouchX3 = (int)event.getX(0);

	    if (b_PageDrag) {
	     m_TreeMoveX = gTouchX3 - gTouchX1;
	      sx = (int)event.getX(0);
	      sy = (int)event.getY(0);
	    }
	    else if (Math.abs(gTouchX3 - this.sx) > 60.0F) {
	      if (((m_PageViewIndex > 0) && (gTouchX3 - sx > 0.0F)) || ((m_PageViewIndex < 
	        2) && (gTouchX3 - sx < 0.0F)))
	      {
	        b_PageDrag = true;
	        m_TreeMoveX = (int)(gTouchX3 - sx);
	      }
	    }
	    else
	      b_PageDrag = false;
	  }

	  /**
	   * Commits a page move once the drag passes 10 pixels either way, with the animation covering
	   * the rest of 1280. Example: an m_TreeMoveX of 300 gives a range of 980 and direction 2,
	   * back one page; -300 gives -980 and direction 1.
	   */
	  public void DragPageRelease(MotionEvent event)
	  {
	    if (m_TreeMoveX > 10) {
	      if (m_PageViewIndex > 0) {
	        m_TreeMoveCount = 1;
	        m_TreeMoveRange = (1280 - m_TreeMoveX);
	        initPageMove(2);
	      }
	    }
	    else if (m_TreeMoveX < -10)
	      if (m_PageViewIndex < 2) {
	        m_TreeMoveCount = 1;
	        m_TreeMoveRange = (-1280 - m_TreeMoveX);
	        initPageMove(1);
	      }
	  }

	  /**
	   * Uses _me.b_Fling once per frame. When the tree is open and dragged and the submenu is at
	   * row 0, a fast fling moves several columns: a speed above 400 lowers m_TreeStartIndex
	   * (direction 2), and a speed below -400 raises it (direction 1). When the tree is closed and
	   * a page move is running, a fling becomes a one-page move.
	   */
	  public void Fling()
	  {
	    if ((_me.b_Fling) && (this.b_MoveTree) && (this.m_MenuTreeLightIndexY == 0))
	      if (b_TreeOn)
	      {
	        if (_me.b_FlingSpeedX > 400.0F)
	        {
	          // A vertical drag drops the fling speed to 0, which makes the count below come out
	          // as 1.
	          if (b_TreeDragIndex == 2) {
	            _me.b_Fling = false;
	            _me.b_FlingSpeedX = 0;
	          }

	          if (m_TreeStartIndex + (b_TreeMoveIndex == 1 ? m_TreeMoveCount : 
	            -m_TreeMoveCount) > -3) {
	            ChangeTreePage();
	            this.m_TreeMoveStartX = 0;

	            // Example: a speed of 2800 gives 2 + 1 = 3. From an m_TreeStartIndex of -1 that
	            // would reach -4, so the count is cut to 2, ending at -3.
	            int FlingTreeCount = (int)(_me.b_FlingSpeedX / 1300.0F) + 1;

	            if (m_TreeStartIndex - FlingTreeCount < -3) {
	              FlingTreeCount = this.m_TreeStartIndex + 3;
	            }

	            if (FlingTreeCount != 0) {
	              m_TreeMoveCount = FlingTreeCount;
	              m_TreeMoveRange = (_determined.TreeXY[2] * m_TreeMoveCount);
	              initTreeMove(2);
	            }
	          }

	        }
	        else if (_me.b_FlingSpeedX < -400.0F)
	        {
	          if (b_TreeDragIndex == 2) {
	            _me.b_Fling = false;
	            _me.b_FlingSpeedX = 0;
	          }

	          if (m_TreeStartIndex + (b_TreeMoveIndex == 1 ? m_TreeMoveCount : 
	            -m_TreeMoveCount) < 2)
	          {
	            ChangeTreePage();
	            m_TreeMoveStartX = 0;

	            // Example: a speed of -1500 gives 1 - (-1) = 2. From an index of 1 that would
	            // reach 3, so the count is cut to 1, ending at 2.
	            int FlingTreeCount = 1 - (int)(_me.b_FlingSpeedX / 1300.0F);

	            if (m_TreeStartIndex + FlingTreeCount > 2) {
	              FlingTreeCount = 2 - this.m_TreeStartIndex;
	            }

	            if (FlingTreeCount != 0) {
	              m_TreeMoveCount = FlingTreeCount;
	              m_TreeMoveRange = (-_determined.TreeXY[2] * m_TreeMoveCount);
	              initTreeMove(1);
	            }
	          }
	        }
	      }
	      else if (b_PageMoveIndex != 0) {
	        if (_me.b_FlingSpeedX > 400.0F) {
	          m_TreeMoveCount = 1;
	         m_TreeMoveRange = (1280 - m_TreeMoveX);
	          initPageMove(2);
	        } else if (_me.b_FlingSpeedX < -400.0F) {
	          m_TreeMoveCount = 1;
	          m_TreeMoveRange = (-1280 - m_TreeMoveX);
	          initPageMove(1);
	        }

	      }

	    if(_game_5!=null)_game_5.Fling(); // page 5's strip reads the fling before it is dropped
	    _me.b_Fling = false;
	  }

	  /**
	   * Eases from BeginX across Distance as CountTime goes from 0 to OutTime. The modes are: 0
	   * quadratic, 1 sine, 2 bounce, 3 back (overshoots the end, then settles), 4 linear and 5
	   * cubic; any other mode gives 0. CountTime is not clamped, so callers stop at OutTime and
	   * set the end value themselves.
	   */
	  public float Slide(float CountTime, int BeginX, int Distance, int OutTime, int Mode)
	  {
	    float Value = 0;
	    switch (Mode)
	    {
	      case 0:
	        float t = CountTime / OutTime;
	        // Example: at half time, t=0.5, this gives Distance·0.75 + BeginX, so three quarters
	        // of the motion is done.
	        Value = -Distance * t * (t - 2) + BeginX;
	        break;
	      case 1:
	        Value = (float)(Distance * Math.sin(CountTime / OutTime * 1.5707963267948966) + BeginX);
	        break;
	      case 2:
	        t = CountTime / OutTime;

	        // The bounce breakpoints are at 4/11, 8/11 and 10/11 of the time. Each arc restarts
	        // the parabola at a smaller height, and the last one ends at Distance.
	        if (t < 0.36363636363636365D)
	          Value = (float)(Distance * (7.5625D * t * t) + BeginX);
	        else if (t < 0.7272727272727273D)
	        {
	          t = (float)(t - 0.5454545454545454D);
	          Value = (float)(Distance * (7.5625D * t * t + 0.7500D) + BeginX);
	        }
	        else if (t < 0.9090909090909091D)
	        {
	          t = (float)(t - 0.8181818181818182D);
	          Value = (float)(Distance * (7.5625D * t * t + 0.9375D) + BeginX);
	        }
	        else
	        {
	          t = (float)(t - 0.9545454545454546D);
	          Value = (float)(Distance * (7.5625D * t * t + 0.984375D) + BeginX);
	        }

	        break;
	      case 3:
	        // With S = 1.70158 the curve rises past Distance before t reaches 1, then comes back
	        // to exactly Distance at t = 1.
	        double S =1.70158D;
	         t = CountTime / OutTime - 1.0F;
	        Value = (float)(Distance * (t * t * ((S + 1) * t + S) + 1D) + BeginX);
	        break;
	      case 4:
	        Value = Distance * CountTime / OutTime + BeginX;
	        break;
	      case 5:
	         t = CountTime / OutTime - 1.0F;
	        Value = Distance * (t * t * t + 1) + BeginX;
	    }

	    return Value;
	  }

	  /**
	   * Runs a tree move for 1000 ms with back easing: directions 1 and 2 animate m_TreeMoveX, and
	   * 3 and 4 animate m_TreeMoveY. At the end, ChangeTreePage commits the index change. If the
	   * move came from a tap (b_TouchItemMove), the highlighted entry then opens as the current
	   * page and the tree closes. Example: column 3, row 2 opens page 32.
	   */
	  public void TreeMove() {
	    if ((b_TreeMoveIndex == 1) || (b_TreeMoveIndex == 2)) {
	      long TempTime = System.currentTimeMillis() - TreeMoveStartTime;
	      m_TreeMoveX = (int)Slide((float)TempTime, m_TreeMoveStartX, m_TreeMoveRange, 1000, 3);
	      if (TempTime >= 1000) {
	        m_TreeMoveX = 0;
	        ChangeTreePage();
	        if (b_TouchItemMove) {
	          if (m_MenuTreeLightIndex == 3) {
	            if (m_MenuTreeLightIndexY == 0)
	              m_PageViewIndex = m_MenuTreeLightIndex;
	            else
	              m_PageViewIndex = (m_MenuTreeLightIndex * 10 + m_MenuTreeLightIndexY);
	          } else {
	            m_PageViewIndex = m_MenuTreeLightIndex;
	          }
	          b_TreeOn = false;
	          b_TouchItemMove = false;
	          bFreeImg = true;
	        }
	      }
	    } else if ((b_TreeMoveIndex == 3) || (b_TreeMoveIndex == 4)) {
	      long TempTime = System.currentTimeMillis() - this.TreeMoveStartTime;
	      m_TreeMoveY = (int)Slide((float)TempTime, m_TreeMoveStartY, m_TreeMoveRange, 1000, 3);
	      if (TempTime >= 1000) {
	        m_TreeMoveY = 0;
	        ChangeTreePage();
	        if (b_TouchItemMove) {
	          if (m_MenuTreeLightIndex == 3) {
	            if (m_MenuTreeLightIndexY == 0) {
	              m_PageViewIndex = m_MenuTreeLightIndex;
	            } else {
	              m_PageViewIndex = (m_MenuTreeLightIndex * 10 + m_MenuTreeLightIndexY);
	            }
	          } else {
	            m_PageViewIndex = m_MenuTreeLightIndex;
	          }
	          b_TouchItemMove = false;
	          bFreeImg = true;
	          b_TreeOn = false;
	        }

	      }

	    }

	  }

	  /**
	   * Runs a 500 ms page move with back easing from the captured drag offset m_StartX. At the
	   * end, ChangePage steps m_PageViewIndex by one.
	   */
	  public void PageMove() {
	    long TempTime = System.currentTimeMillis() - this.TreeMoveStartTime;
	    m_TreeMoveX = (int)Slide((float)TempTime, m_StartX, m_TreeMoveRange, 500, 3);
	    if (TempTime >= 500) {
	      m_TreeMoveX = 0;
	      ChangePage();
	    }
	  }

	  /**
	   * Applies the finished move. Direction 1 raises m_TreeStartIndex by the count, up to 2;
	   * direction 2 lowers it, down to -3; directions 3 and 4 move MenutreeIndex2 within 0 to
	   * MenuYItemCount - 1. All move fields are then zeroed, so calling this with no move running
	   * just clears offsets; callers use that before starting a new move.
	   */
	  public void ChangeTreePage() {
	    if (b_TreeMoveIndex == 1) {
	      m_TreeStartIndex = (m_TreeStartIndex + m_TreeMoveCount);
	      if (m_TreeStartIndex > 2)
	      {
	        m_TreeStartIndex = 2;
	      }

	    }
	    else if (b_TreeMoveIndex == 2) {
	      m_TreeStartIndex = (m_TreeStartIndex - m_TreeMoveCount);
	      if (m_TreeStartIndex < -3) {
	        m_TreeStartIndex = -3;
	      }
	    }
	    else if (b_TreeMoveIndex == 3) {
	      this.MenutreeIndex2 = (MenutreeIndex2 + m_TreeMoveCount);
	      if (MenutreeIndex2 > MenuYItemCount - 1)
	      {
	        MenutreeIndex2 = MenuYItemCount - 1;
	      }

	    }
	    else if (b_TreeMoveIndex == 4) {
	      this.MenutreeIndex2 = (MenutreeIndex2 - this.m_TreeMoveCount);
	      if (MenutreeIndex2 < 0) {
	        MenutreeIndex2 = 0;
	      }
	    }

	    b_TreeMoveIndex = 0;
	    m_TreeMoveRange = 0;
	    m_TreeMoveX = 0;
	    m_TreeMoveCount = 0;
	    m_TreeMoveY = 0;
	  }
	  /**
	   * Example: a b_PageMoveIndex of 1 on page 2 opens page 3 through initPageView, while 2 opens
	   * page 1. b_FreePrevPage is set for the page left behind.
	   */
	  public void ChangePage() {
	    if (b_PageMoveIndex == 1)
	      initPageView(++m_PageViewIndex);
	    else if (b_PageMoveIndex == 2) {
	      initPageView(--m_PageViewIndex);
	    }

	    this.b_PageMoveIndex = 0;
	    m_TreeMoveRange = 0;
	    m_TreeMoveX = 0;
	    m_TreeMoveCount = 0;
	    b_PageDrag = false;
	    this.b_FreePrevPage = true;
	  }

	  /**
	   * Starts a tree move only if there is room in that direction: 1 needs m_TreeStartIndex below
	   * 2, 2 needs it above -3, 3 needs another row below and 4 needs a row above. When the move
	   * is refused, the start time and b_TreeMoveIndex are left as they were.
	   */
	  public void initTreeMove(int Dir)
	  {
	    boolean b_Move = false;

	    if ((Dir == 1) && (m_TreeStartIndex < 2)) {
	      b_Move = true;
	    } else if ((Dir == 2) && (m_TreeStartIndex > -3)) {
	      b_Move = true;
	    } else if ((Dir == 3) && (MenutreeIndex2 + 1 < MenuYItemCount)) {
	      b_Move = true;
	    } else if ((Dir == 4) && (MenutreeIndex2 > 0))
	      b_Move = true;

	    if (b_Move)
	    {
	      TreeMoveStartTime = System.currentTimeMillis();
	      b_TreeMoveIndex = Dir;
	      m_MoveStatus = 0;
	    }
	  }
       
	  /**
	   * Captures m_TreeMoveX as the start so that the animation picks up from the drag position.
	   */
	  public void initPageMove(int Dir)
	  {
		    boolean b_Move = false;


		    if (Dir == 1)
		      b_Move = true;
		    else if (Dir == 2) {
		      b_Move = true;
		    }

		    if (b_Move) {
		      this.TreeMoveStartTime = System.currentTimeMillis();
		      this.b_PageMoveIndex = Dir;
		      this.m_StartX = this.m_TreeMoveX;
		      m_MoveStatus = 0;
		    }
		  
	  }
	  
	  
	  /**
	   * With the tree open and not closing, finishes any running move so that a new drag starts
	   * from a settled index. b_MoveTree is set only for a touch at or below the tree's top y.
	   */
	  public void TouchDownMenuTree(MotionEvent event) {
		  float y=event.getY();
		    if ((b_TreeOn) && (!b_TreeOffMotion)) {
				        if (b_TreeMoveIndex != 0) {
				          ChangeTreePage();
				        }
				        if(y>=_determined.TreeXY[1])b_MoveTree=true;
				}
	  }
	  /**
	   * Handles single-finger drags on the open tree. The first 40 pixels of travel from sx pick
	   * the axis: horizontal is checked first, vertical only when the submenu is shown. The drag
	   * then shifts columns or rows by one each time the offset passes a full step, moving the
	   * anchor too, so the visible offset stays within one step.
	   */
	  public void TouchMoveMenuTree(MotionEvent event)
	  {
		  float x=event.getX(0);
		  float y=event.getY(0);
	    if ((b_TreeOn) && (!b_TreeOffMotion))
	    {
	      int pointerCount = event.getPointerCount();

	      if (pointerCount == 1)
	      {
	        int gTouchX3 = (int)event.getX(0);
	        int gTouchY3 = (int)event.getY(0);

	        if (b_TreeDragIndex != 0)
	        {
	          if (b_TreeDragIndex == 1)
	          {
	            // Example: with a step of 200, an anchor of 300 and the finger at 520, the offset
	            // of 220 lowers the start index by one, the anchor becomes 500 and the offset 20.
	            this.m_TreeMoveX = (gTouchX3 - gTouchX1);
					          sx=x;
							  sy=y;
	            if (Math.abs(m_TreeMoveX) >= _determined.TreeXY[2])
	            {
	              if ((m_TreeMoveX > 0) && (m_TreeStartIndex > -3)) {
	                this.m_TreeStartIndex -= 1;
	                gTouchX1 += _determined.TreeXY[2];
	                this.m_TreeMoveX -= _determined.TreeXY[2];
	              }
	              else if ((m_TreeMoveX < 0) && (m_TreeStartIndex + 1 < 2)) {
	                // Leftward drags raise the start index only while it stays below 2 after the
	                // step, so dragging alone reaches at most 1; Fling and taps can reach 2.
	                this.m_TreeStartIndex += 1;
	                gTouchX1 -= _determined.TreeXY[2];
	                this.m_TreeMoveX += _determined.TreeXY[2];
	              }

	            }

	          }
	          else if (b_TreeDragIndex == 2)
	          {
	            this.m_TreeMoveY = (gTouchY3 - gTouchY1);
	            sx=x;
				sy=y;
	            if (Math.abs(m_TreeMoveY) >= _determined.TreeXY[3])
	            {
	              if ((m_TreeMoveY > 0) && (MenutreeIndex2 - 1 >= 0)) {
	                this.MenutreeIndex2 -= 1;
	                gTouchY1 += _determined.TreeXY[3];
	                this.m_TreeMoveY -= _determined.TreeXY[3];
	              }
	              else if ((m_TreeMoveY < 0) && (MenutreeIndex2 + 1 < MenuYItemCount)) {
	                this.MenutreeIndex2 += 1;
	                gTouchY1 -= _determined.TreeXY[3];
	                this.m_TreeMoveY += _determined.TreeXY[3];
	              }

	            }

	          }

	        }
	        else if (b_TreeDragIndex == 0)
	        {
	          if (Math.abs(gTouchX3 - sx) > 40)
	          {
	            this.b_TreeDragIndex = 1;
	            // Starting a horizontal drag while the submenu is scrolled away from row 0
	            // launches its return animation.
	            if (MenutreeIndex2 != 0) {
	            	initMenu2Back();
	            }
	          }
	          else if (this.MenuTree2On&&(Math.abs(gTouchY3 - sy) > 40)) {
	            this.b_TreeDragIndex = 2;
	          }
	        }
	        
	      }
	      
	    }
	  }

	  /**
	   * Settles the tree on release. For a drag past half a step, it snaps one column or row in
	   * the drag's direction if there is room, and otherwise springs back; shorter drags spring
	   * back. A spring-back uses count 0, so ChangeTreePage leaves the index unchanged. A touch
	   * with no drag axis that moved at most 30 pixels is treated as a tap and goes to
	   * CheckTouchTree.
	   */
	  public void TouchUpMenuTree(MotionEvent event)
	  {
	    if ((this.b_TreeOn) && (!this.b_TreeOffMotion))
	    {
	      float TempMoveX = this.sx - this.ex;
	      float TempMoveY = this.sy - this.ey;
	      if (TempMoveX < 0.0F)
	        TempMoveX = -TempMoveX;
	      if (TempMoveY < 0.0F) {
	        TempMoveY = -TempMoveY;
	      }
	      int gTouchX3 = (int)event.getX(0);
	      int gTouchY3 = (int)event.getY(0);
	      this.m_TreeMoveX = (gTouchX3 - gTouchX1);
	      this.m_TreeMoveY = (gTouchY3 - gTouchY1);

	      if (b_TreeDragIndex != 0) {
	        if (b_TreeDragIndex == 1) {
	          m_TreeMoveY = 0;

	          if (Math.abs(this.m_TreeMoveX) >= _determined.TreeXY[2] / 2)
	          {
	            if (m_TreeMoveX > 0) {
	              if (m_TreeStartIndex > -3)
	              {
	                this.b_TreeMoveIndex = 2;
	                this.m_TreeMoveCount = 1;
	                this.m_TreeMoveRange = (_determined.TreeXY[2] - m_TreeMoveX);
	              }
	              else {
	                this.m_TreeMoveCount = 0;
	                this.b_TreeMoveIndex = 1;
	                this.m_TreeMoveRange = (-m_TreeMoveX);
	              }
	            }
	            else if (m_TreeMoveX < 0) {
	              if (this.m_TreeStartIndex < 2)
	              {
	                this.b_TreeMoveIndex = 1;
	                this.m_TreeMoveCount = 1;
	                // Example: with a step of 200 and an offset of -130, 130 ≥ 100 and there is
	                // room, so direction 1 is used with range -(200 - 130) = -70. The animation
	                // runs from -130 to -200; then ChangeTreePage raises the start index by one
	                // and the offset returns to 0.
	                this.m_TreeMoveRange = (-(_determined.TreeXY[2] + m_TreeMoveX));
	              }
	              else {
	                this.m_TreeMoveCount = 0;
	                this.b_TreeMoveIndex = 2;
	                this.m_TreeMoveRange = (-m_TreeMoveX);
	              }

	            }

	          }
	          else if (m_TreeMoveX > 0) {
	            this.m_TreeMoveCount = 0;
	            this.b_TreeMoveIndex = 1;
	            this.m_TreeMoveRange = (-m_TreeMoveX);
	          } else if (m_TreeMoveX < 0) {
	            this.m_TreeMoveCount = 0;
	            this.b_TreeMoveIndex = 2;
	            this.m_TreeMoveRange = (-m_TreeMoveX);
	          }
	          // The animation starts from the finger's offset, so the tree does not jump on
	          // release.
	          this.m_TreeMoveStartX = m_TreeMoveX;
	          initTreeMove(this.b_TreeMoveIndex);
	        }
	        else if (b_TreeDragIndex == 2) {
	          this.m_TreeMoveX = 0;

	          if (Math.abs(this.m_TreeMoveY) >= _determined.TreeXY[3] / 2)
	          {
	            if (m_TreeMoveY > 0) {
	              if (MenutreeIndex2 > 0)
	              {
	                this.b_TreeMoveIndex = 4;
	                this.m_TreeMoveCount = 1;
	                this.m_TreeMoveRange = (_determined.TreeXY[3] - m_TreeMoveY);
	              }
	              else {
	                this.m_TreeMoveCount = 0;
	                this.b_TreeMoveIndex = 3;
	                this.m_TreeMoveRange = (-m_TreeMoveY);
	              }
	            }
	            else if (m_TreeMoveY < 0) {
	              if (MenutreeIndex2 + 1 < MenuYItemCount)
	              {
	                this.b_TreeMoveIndex = 3;
	                this.m_TreeMoveCount = 1;
	                this.m_TreeMoveRange = (-(_determined.TreeXY[3] + m_TreeMoveY));
	              }
	              else {
	                this.m_TreeMoveCount = 0;
	                this.b_TreeMoveIndex = 4;
	                this.m_TreeMoveRange = (-m_TreeMoveY);
	              }
	            }
	          }
	          else if (m_TreeMoveY > 0) {
	            this.m_TreeMoveCount = 0;
	            this.b_TreeMoveIndex = 3;
	            this.m_TreeMoveRange = (-m_TreeMoveY);
	          } else if (m_TreeMoveY < 0) {
	            this.m_TreeMoveCount = 0;
	            this.b_TreeMoveIndex = 4;
	            this.m_TreeMoveRange = (-m_TreeMoveY);
	          }
	          this.m_TreeMoveStartX = m_TreeMoveX;
	          this.m_TreeMoveStartY = m_TreeMoveY;
	          initTreeMove(this.b_TreeMoveIndex);
	        }
	      } else if ((TempMoveX <= 30.0F) && 
	        (TempMoveY <= 30.0F)) {
	        CheckTouchTree();
	      }
	    }
	  }

	  /**
	   * Scrolls the submenu down by Index rows (direction 3, range -Index·TreeXY[3]) and marks the
	   * move as a tap, so TreeMove opens the row when the move ends. CheckTouchTree passes values
	   * from 0 to MenuYItemCount - 2, and 0 moves nothing.
	   */
	  public void FlingToItemY(int Index)
	  {
	    this.b_TouchItemMove = true;
	    if (Index > 0) {
	      ChangeTreePage();
	      this.m_TreeMoveStartY = 0;
	      int FlingTreeCount = Index;

	      if (FlingTreeCount == 0) return;
	      m_TreeMoveCount = FlingTreeCount;
	      m_TreeMoveRange = (-_determined.TreeXY[3] * m_TreeMoveCount);
	      initTreeMove(3);
	    }
	    else if (Index < 0) {
	      ChangeTreePage();
	      this.m_TreeMoveStartX = 0;
	      int FlingTreeCount = Index;

	      if (FlingTreeCount == 0) return;
	      m_TreeMoveCount = FlingTreeCount;
	      m_TreeMoveRange = (_determined.TreeXY[2] * m_TreeMoveCount);
	      initTreeMove(4);
	    }
	  }
	  
    /**
     * Drops every page object except the current one, without calling MoveEE, then calls
     * JPA.Closelight.
     */
    public    void SetPageNull(){
    	 // Each test compares against the index the object is drawn under in paintpage, so only
    	 // the page now shown survives.
    	 if(_game_1!=null)
    		  if(m_PageViewIndex!=1)
    		      _game_1=null;
    	 if(_persona!=null)
    		 if(m_PageViewIndex!=2)
    			 _persona=null;
    	 if(_product!=null)
    		 if(m_PageViewIndex!=3)
    			 _product=null;
    	 if(_game_41!=null)
    		 if(m_PageViewIndex!=4)
    			 _game_41=null;
    	 if(_game_42!=null)
    		 if(m_PageViewIndex!=42)
    			 _game_42=null;
    	 if(_game_43!=null)
    		 if(m_PageViewIndex!=43)
    			 _game_43=null;
    	 if(_game_44!=null)
    		 if(m_PageViewIndex!=44)
    			_game_44=null;
    	 if(_game_31!=null)
    		 if(m_PageViewIndex!=31)
    			 _game_31=null;
    	 if(_game_32!=null)
    		 if(m_PageViewIndex!=32)
    			 _game_32=null;
    	 if(_game_33!=null)
    		 if(m_PageViewIndex!=33)
    	        _game_33=null;
    	 if(_game_34!=null)
    		 if(m_PageViewIndex!=34)
    			_game_34=null;
    	 if(_game_5!=null)
    		 if(m_PageViewIndex!=5)
    			 _game_5=null;
    	 if(_enter!=null)
    		 if(m_PageViewIndex!=23)
    			 _enter=null;
    	 if(_learning!=null)
        	 if(m_PageViewIndex!=21)
    			 _learning=null;
    	 if(_relax!=null)
        	 if(m_PageViewIndex!=24)
    			 _relax=null;
    	 if(_working!=null)
        	 if(m_PageViewIndex!=22)
    			 _working=null;
    	 JPA.Closelight();
    }
    
	   /**
	    * Drops every page object, including the current one, so the next gameAction builds the
	    * current page again. No MoveEE is called. It ends with JPA.Closelight, as SetPageNull
	    * does.
	    */
	   public void SetPageAllNull(){
	    	 if(_game_1!=null)
	    		      _game_1=null;
	    	 if(_persona!=null)
	    		 	_persona=null;
	    	 if(_product!=null)
	    	 	_product=null;
	    	 if(_game_41!=null)
	    		 _game_41=null;
	    	 if(_game_42!=null)
	    		  _game_42=null;
	    	 if(_game_43!=null)
	    		_game_43=null;
	    	 if(_game_44!=null)
	    		 _game_44=null;
	    	 if(_game_31!=null)
	    			 _game_31=null;
	    	 if(_game_32!=null)
	    		 	_game_32=null;
	    	 if(_game_33!=null)
	    		_game_33=null;
	    	 if(_game_34!=null)
	    	 		_game_34=null;
	    	 if(_game_5!=null)
	    		     _game_5=null;
	    	 if(_enter!=null)
	    			 _enter=null;
	    	 if(_learning!=null)
	    			 _learning=null;
	    	 if(_relax!=null)
	    			 _relax=null;
	    	 if(_working!=null)
	    			 _working=null;
	    	 JPA.Closelight();
	    }
	  /**
	   * Centres the tapped slot, where slot 3 is the centre. A slot below 3 lowers the start index
	   * by 3 - Index, and a slot above raises it by Index - 3. Example: slot 1 gives a count of 2,
	   * range 2·TreeXY[2] and direction 2. Slot 3 commits any running move and stops there,
	   * leaving b_TouchItemMove set.
	   */
	  public void FlingToItem(int Index)
	  {
	    this.b_TouchItemMove = true;
	    if (Index < 3) {
	      ChangeTreePage();
	      m_TreeMoveStartX = 0;
	      int FlingTreeCount = 3 - Index;

	      if (FlingTreeCount == 0) return;
	      m_TreeMoveCount = FlingTreeCount;
	      m_TreeMoveRange = (_determined.TreeXY[2] * m_TreeMoveCount);
	      initTreeMove(2);
	    }
	    else {
	      ChangeTreePage();
	      m_TreeMoveStartX = 0;

	      int FlingTreeCount = Index - 3;

	      if (FlingTreeCount == 0) return;
	      m_TreeMoveCount = FlingTreeCount;
	      m_TreeMoveRange = (-_determined.TreeXY[2] * m_TreeMoveCount);
	      initTreeMove(1);
	    }
	  }
	  /**
	   * Writes 200 into slot 1 of the first nine entries of JPA.pagemovx[type]; callers pass 0 for
	   * left and right swipes and 1 for up and down. Setting movpage_c freezes MovepageOrigin and
	   * makes further direction calls in this transition do nothing.
	   */
	  private void SetpageV(int type){   // 設定 Z 軸 移動參數
		  int[] num={200,200,200,200,200,200,200,200,200};
		  for(int i=0;i<num.length;i++){
			  JPA.pagemovx[type][i][1]=num[i];
		  }
		       movpage_c=true;
	  }
	  /**
	   * Zeros slots 0 and 1 of both tables, sized by table 0, and resets the screen offset.
	   */
	  private void ClosepageV(){
		  for(int i=0;i<JPA.pagemovx[0].length;i++){
			  for(int j=0;j<2;j++){
			     JPA.pagemovx[j][i][1]=0;
			     JPA.pagemovx[j][i][0]=0;
			  }
		  }
		  JPA.screen[0]=0;
		  JPA.screen[1]=0;
	  }
	  /**
	   * With type 0, at the start of a swipe, it refuses when the current page's movpage_s is 3;
	   * otherwise it calls the page's MoveE and, for some pages, StopMusic and StopVideo. Any
	   * other type calls MoveSE on the current page; the callers here pass 2. An index with no
	   * case, or with no object, returns true.
	   */
	  private boolean movpageinit(int type){       // 選擇動畫頁面設置
		boolean canMove=true;
		  switch (m_PageViewIndex) {
			case 1:
				if(_game_1!=null){
					if(type==0){
						if(_game_1.movpage_s==3){
							canMove=false;
						}else{
			                  _game_1.MoveE();
			                   _me.StopMusic();
					           _me.StopVideo();
						}
				    }else{
				        _game_1.MoveSE();      //移動結束
				    }
		        }
				break;
			case 2:
				if(_persona!=null){
					if(type==0){
						if(_persona.movpage_s==3){
							canMove=false;
						}else{
                            _persona.MoveE();
						}
					}else{
						_persona.MoveSE();
					}
				}
				break;
			case 3:
				if(_product!=null){
					if(type==0){
					   if(_product.movpage_s==3){
						   canMove=false;
					   }else{
						   _me.StopMusic();    //停止播放音樂
				           _me.StopVideo();   //停止播放影片
						   _product.MoveE();
					   }
					}else{
						_product.MoveSE();
					}
				}
				break;	
			case 4:
				if(_game_41!=null){
					if(type==0){
						if(_game_41.movpage_s==3){
							canMove=false;
						}else{
                        _me.StopMusic();    //停止播放音樂
                        _me.StopVideo();   //停止播放影片
                        _game_41.MoveE();
						}
					}else{
						_game_41.MoveSE();
					}
				}
				break;
			case 5:
				if(_game_5!=null){
					if(type==0){
						if(_game_5.movpage_s==3){
							canMove=false;
						}else{
                          _me.StopMusic();    //停止播放音樂
                          _me.StopVideo();   //停止播放影片
                          _game_5.MoveE();
						}
					}else{
						_game_5.MoveSE();
					}
				}
				break;
			case 21:
				if(_learning!=null){
					if(type==0){
						if(_learning.movpage_s==3){
							canMove=false;
						}else{
						  _me.StopMusic();    //停止播放音樂
		                  _me.StopVideo();   //停止播放影片
		                  _learning.MoveE();
						}
					}else{
						_learning.MoveSE();
					}
				}
			break;
			case 22:
				if(_working!=null){
					if(type==0){
						if(_working.movpage_s==3){
							canMove=false;
						}else{
						_working.MoveE();
						}
					}else{
						_working.MoveSE();
					}
				}
			break;
			case 23:
				if(_enter!=null){
					if(type==0){
						if(_enter.movpage_s==3){
							canMove=false;
						}else{
			                _enter.MoveE();
						}
					}else{
						_enter.MoveSE();
					}
				}
				break;
			case 24:
				if(_relax!=null){
					if(type==0){
						if(_relax.movpage_s==3){
							canMove=false;
						}else{
						_relax.MoveE();
						}
					}else{
						_relax.MoveSE();
					}
				}
				break;
			case 31:   //program page
				if(_game_31!=null){
					if(type==0){
						if(_game_31.movpage_s==3){
							canMove=false;
						}else{
	                    _me.StopMusic();    //停止播放音樂
	                    _me.StopVideo();   //停止播放影片
	                    _game_31.MoveE();
						}
					}else{
						_game_31.MoveSE();
					}
				}
				break;
			case 32:   //program page
				if(_game_32!=null){
					if(type==0){
						if(_game_32.movpage_s==3){
							canMove=false;
						}else{
	                    _me.StopMusic();    //停止播放音樂
	                    _me.StopVideo();   //停止播放影片
	                    _game_32.MoveE();
						}
					}else{
						_game_32.MoveSE();
					}
				}
				break;
			case 33:   //program page
				if(_game_33!=null){
					if(type==0){
						if(_game_33.movpage_s==3){
							canMove=false;
						}else{
	                    _game_33.MoveE();
						}
					}else{
						_game_33.MoveSE();
					}
				}
				break;
			case 34:   //program page
				if(_game_34!=null){
					if(type==0){
						if(_game_34.movpage_s==3){
							canMove=false;
						}else{
	                    _game_34.MoveE();
						}
					}else{
						_game_34.MoveSE();
					}
				}
				break;
			case 42:
				if(_game_42!=null){
					if(type==0){
						if(_game_42.movpage_s==3){
							canMove=false;
						}else{
						_game_42.MoveE();
						_me.StopMusic();
		                _me.StopVideo();
						}
					}else{
						_game_42.MoveSE();
					}
				}
				break;
			case 43:
				if(_game_43!=null){
					if(type==0){
						if(_game_43.movpage_s==3){
							canMove=false;
						}else{
						_game_43.MoveE();
						_me.StopMusic();
		                _me.StopVideo();
						}
					}else{
						_game_43.MoveSE();
					}
				}
				break; 
				case 44:
					if(_game_44!=null){
						if(type==0){
							if(_game_44.movpage_s==3){
								canMove=false;
							}else{
							_game_44.MoveE();
							_me.StopMusic();
			                this._me.StopVideo();
							}
						}else{
							_game_44.MoveSE();
						}
					}
					break;
			}
		return canMove;
	}
	  /**
	   * Places the destination one full frame away on the swipe side before it is drawn: LEFT
	   * enters from the right edge, RIGHT from the left, and UP and DOWN move along y by 48 pixels
	   * less than the frame height.
	   */
	  private void movpageRunOne(){    //移動動畫初始設定
		  if(movpageV==movpageUP){                 //移動動畫 up
				 JPA.screen[1]=FRAME_HEIGHT-48;
				 }else if(movpageV==movpageDOWN){      //移動動畫 down
				 JPA.screen[1]=0-FRAME_HEIGHT+48;
				}else if(movpageV==movpageLEFT){       //移動動畫 left
		         JPA.screen[0]=FRAME_WIDTH;
				}else if(movpageV==movpageRIGHT){       //移動動畫 right
				 JPA.screen[0]=0-FRAME_WIDTH;
				 }
	  }
	  /**
	   * Zeros slot 2 of every entry in both pagemovx tables.
	   */
	  private void clearpagemov(){    
		  for(int i=0;i<JPA.pagemovx[0].length;i++){
			  for(int j=0;j<2;j++){
			     JPA.pagemovx[j][i][2]=0;
			  }
		  }
	  }
	  /**
	   * Draws the page being left during a transition, after the destination has been drawn. When
	   * JPA.movpageend is set, it ends the transition instead: it calls MoveSE on the destination,
	   * unlocks touches, resets the motion tables and queues release. The origin page then gets
	   * MoveEE and is dropped rather than drawn. The switch is on MovepageOrigin.
	   */
	  private void movpageRunEnd(Canvas g){     // 動畫執行RUN
		JPA.screen[0]=0;
		JPA.screen[1]=0;
		boolean ended=false;
		      if(JPA.movpageend){     // 動畫執行結束
		    	  movpageinit(2);
		    	  locktouch=false;     // 解除鎖觸碰
		    	  b_MovePageStart=false; //移動結束
		    	  movpage_c=false;
		    	  ClosepageV();
		    	  freemempage=true;
		    	  ended=true;
		    	  JPA.movpageend=false;
		      }
		          int pagen=  MovepageOrigin;      //第一頁
		         if(ended){
		          movpageV=-1;
		         }
			    clearpagemov();
				switch (pagen) {
				case 0:                      
					JPA.pageindex=0;
					if(!ended){
					   // Page 0 has no object; its layers 0, 1, 2, 3 and 6 are drawn from
					   // PageMoveX.
					   for (int i = 0; i <= 6; i++) {   // 每個物件移動
							if (i < 2) {
								if (i == 0) {
									JPA.DrawLayer(g, null, 0D - PageMoveX[0]
											- 20, -40, 1, 0, 0, i, 30, 60, 1);
								} else {
									JPA.DrawLayer(g, null, 0D - PageMoveX[1]
											- 10, -40, 1, 0, 0, i, 0, 0, 1);
								}

							} else if (i == 2) {
								JPA.DrawLayer(g, null, PageMoveX[2], 0, 1, 0, 0, i);
							} else if (i == 3) {
								JPA.DrawLayer(g, null, PageMoveX[2], 0, 1, 0, 0, i);
							} else if (i == 6) {
								JPA.DrawLayer(g, null, PageMoveX[2], 0, 1, 0, 0, i);
							}
						}
					}
					break;
				
				case 1:  //----------------------------頁面動畫----------燈塔----------------------------
					if(!ended){
					     if(_game_1!=null){
			                JPA.pageindex=2;
			                _game_1.PaintView(g);   
		                }
					}else{
						if(_game_1!=null){
							_game_1.MoveEE();
							_game_1 = null;
						}
					}
						break;  
				case 2://----------------------------頁面動畫----------學習----------------------------
						if(!ended){
							if(_persona!=null){
								JPA.pageindex=3;
								_persona.paintAction(g);
								 
						 }
						}else{
							if (_persona!=null) {
								_persona.MoveEE();
								_persona = null;
							}
						}
						
						break;
				case 3: //-------------------------頁面動畫------产品选择----------------------------------
						if(!ended){
							if (_product!=null) {
								JPA.pageindex=MovepageOrigin;
								_product.paintAction(g);
							}
							
						}else{
						  if (_product!=null) {
								_product.MoveEE();
								_product = null;
							}
						}
						break;
				case 4:   //-----------------------------頁面動畫-----------職場與計算機----------------------
					if(!ended){
						
						if(_game_41!=null){
							JPA.pageindex=MovepageOrigin;
							_game_41.PaintView(g);
					        }
					}else{
						if (_game_41!=null) {
							_game_41.MoveEE();
							_game_41 = null;
						}
					}
					break;
				case 5://---------------------------頁面動畫-------語言-------------------------------
					if(!ended){
						
						if(_game_5!=null){
							JPA.pageindex=MovepageOrigin;
							_game_5.PaintView(g);
					        }
					}else{
						if (_game_5!=null) {
							_game_5.MoveEE();
							_game_5 = null;
						}
					}
					break;
					
				case 21://---------------------------頁面動畫-------学习右选单-------------------------------

						if(!ended){
							
							if(_learning!=null){
								JPA.pageindex=MovepageOrigin;
								_learning.paintAction(g);
							}
						}else{
							if (_learning!=null) {
								_learning.MoveEE();
							_learning = null;
							}
						}
				break;
			case 22://---------------------------頁面動畫-------辦公室應用右选单-------------------------------
				if(!ended){
						
						if(_working!=null){
							JPA.pageindex=MovepageOrigin;
							_working.paintAction(g);
					                
						}
				}else{
					if (_working!=null) {
						_working.MoveEE();
						_working = null;
					}
				}    
				break;
			case 23://---------------------------頁面動畫-------娛樂右选单-------------------------------

						if(!ended){
							
							if(_enter!=null){
								JPA.pageindex=MovepageOrigin;
								_enter.paintAction(g);
							}
						}else{
							if (_enter!=null) {
								_enter.MoveEE();
							_enter = null;
							}
						}
				break;
			case 24://---------------------------頁面動畫-------休閒右选单-------------------------------

						if(!ended){
							
							if(_relax!=null){
								JPA.pageindex=MovepageOrigin;
								_relax.paintAction(g);
							}
						}else{
							if (_relax!=null) {
				    			_relax.MoveEE();
							_relax = null;
							}
						}
				break;
				case 31:   //-----------------------------頁面動畫-----------職場與計算機消費者----------------------
					if(!ended){
						
						if(_game_31!=null){
							JPA.pageindex=MovepageOrigin;
							_game_31.PaintView(g);
					        }
					}else{
						if (_game_31!=null) {
							_game_31.MoveEE();
							_game_31 = null;
						}
					}
					break;
				case 32:   //-----------------------------頁面動畫-----------職場與計算機雇佣者----------------------
					if(!ended){
						
						if(_game_32!=null){
							JPA.pageindex=MovepageOrigin;
							_game_32.PaintView(g);
					        }
					}else{
						if (_game_32!=null) {
							_game_32.MoveEE();
							_game_32 = null;
						}
					}
					break;
				case 33:   //-----------------------------頁面動畫-----------職場與計算機員工----------------------
					if(!ended){
						
						if(_game_33!=null){
							JPA.pageindex=MovepageOrigin;
							_game_33.PaintView(g);
					        }
					}else{
						if (_game_33!=null) {
							_game_33.MoveEE();
							_game_33 = null;
						}
					}
					break;
				case 34:   //-----------------------------頁面動畫-----------職場與計算機部門----------------------
					if(!ended){
						
						if(_game_34!=null){
							JPA.pageindex=MovepageOrigin;
							_game_34.PaintView(g);
					        }
					}else{
						if (_game_34!=null) {
							_game_34.MoveEE();
							_game_34 = null;
						}
					}
					break;
			    case 42:    //--------------------------------頁面動畫-----------------計算機架構
					if(!ended){
						if(_game_42!=null){
							JPA.pageindex=MovepageOrigin;
							_game_42.PaintView(g);
					        }
					}else{
						if (_game_42!=null) {
							_game_42.MoveEE();
							_game_42 = null;
						}
					}
					break;
			    case 43:  //---------------------------頁面動畫-----------------計算機種類
					if(!ended){
						if(_game_43!=null){
							JPA.pageindex=MovepageOrigin;
							_game_43.PaintView(g);
					        }
					}else{
						if (_game_43!=null) {
							_game_43.MoveEE();
							_game_43 = null;
						}
					}
					break;
				case 44:   //-----------------------------頁面動畫-----------------資料與儲存----------------------
					if(!ended){
						if(_game_44!=null){
							JPA.pageindex=MovepageOrigin;
							_game_44.PaintView(g);
					        }
					}else{
						if (_game_44!=null) {
							_game_44.MoveEE();
							_game_44 = null;
						}
					}
					break;
			    }
				// CountTime advances by 4 a frame on its own. While the finger steers the
				// transition, or during a rewind, it is left to those paths.
				if(!this.touchmovepage&&!pageback){
				     JPA.CountTime =JPA.CountTime+4;
				}
				
	  }
	  /**
	   * Looks up the destination for a left swipe in entry 3 of the current page's move table; the
	   * tables use 0 for up, 1 for down, 2 for right and 3 for left. A page not listed here
	   * cancels the swipe and unlocks touches.
	   */
	  public void movpageLEFT(){   //向左移動
				if(!movpage_c){
					
					if(m_PageViewIndex==0){
						m_PageViewIndex=Page0Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==1){
						m_PageViewIndex=Page1Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==2){
						m_PageViewIndex=Page2Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==3){
						m_PageViewIndex=Page3Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==4){
						m_PageViewIndex=Page4Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==5){
						m_PageViewIndex=Page5Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==31){
						m_PageViewIndex=Page31Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==32){
						m_PageViewIndex=Page32Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==33){
						m_PageViewIndex=Page33Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==34){
						m_PageViewIndex=Page34Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==42){
						m_PageViewIndex=Page42Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==43){
						m_PageViewIndex=Page43Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==44){
						m_PageViewIndex=Page44Move[3];
						SetpageV(0);
						
					}else if(m_PageViewIndex==21){
						m_PageViewIndex=Page21Move[3];
						SetpageV(0);
				
					}else if(m_PageViewIndex==22){
						m_PageViewIndex=Page22Move[3];
						SetpageV(0);
				
					}else if(m_PageViewIndex==23){
						m_PageViewIndex=Page23Move[3];
						SetpageV(0);
					
					}else if(m_PageViewIndex==24){
						m_PageViewIndex=Page24Move[3];
						SetpageV(0);
					
					}else{
						movpageV=-1;
						  movpage_t=false;
						  movcount=0;
				        locktouch=false;     // 解除鎖觸碰
						 b_MovePageStart=false; //移動結束
					}
				}
		
	
	}
	
	/**
	 * Right-swipe destinations come from entry 2 of the move tables, with two pages chosen at
	 * runtime. Page 4 returns to 3 if the swipe into it came from 3, and goes to 31 otherwise.
	 * Page 5 goes to 41 + m_NowComputerIndex when that index is not 0. Example: an index of 2
	 * sends page 5 to 43.
	 */
	public void movpageRIGHT(){  //向右移動
			if(!movpage_c){
				
				
				 if(m_PageViewIndex==1){
					m_PageViewIndex=Page1Move[2];
					SetpageV(0);
		
				}else if(m_PageViewIndex==2){
					m_PageViewIndex=Page2Move[2];
					SetpageV(0);
		
				}else if(m_PageViewIndex==3){
					m_PageViewIndex=Page3Move[2];
					SetpageV(0);
		
				}else if(m_PageViewIndex==4){
					if(this.m_PrevPageIndex==3){
						m_PageViewIndex=3;
						SetpageV(0);
					}else{
						m_PageViewIndex=31;
						SetpageV(0);
					}
		
				}else if(m_PageViewIndex==0){
					m_PageViewIndex=Page0Move[2];
					SetpageV(0);
		
				}else if(m_PageViewIndex==5){
					if(this.m_NowComputerIndex==0){
					 m_PageViewIndex=Page5Move[2];
					}else{
						m_PageViewIndex=this.m_NowComputerIndex+40+1;
					}
					SetpageV(0);
		
				}else if(m_PageViewIndex==31){
					m_PageViewIndex=Page31Move[2];
					SetpageV(0);
		
				}else if(m_PageViewIndex==32){
					m_PageViewIndex=Page32Move[2];
					SetpageV(0);
		
				}else if(m_PageViewIndex==33){
					m_PageViewIndex=Page33Move[2];
					SetpageV(0);
		
				}else if(m_PageViewIndex==34){
					m_PageViewIndex=Page34Move[2];
					SetpageV(0);
					
				}else if(m_PageViewIndex==42){
					m_PageViewIndex=Page42Move[2];
					SetpageV(0);
					
				}else if(m_PageViewIndex==43){
					m_PageViewIndex=Page43Move[2];
					SetpageV(0);
					
				}else if(m_PageViewIndex==44){
					m_PageViewIndex=Page44Move[2];
					SetpageV(0);
					
				}else if(m_PageViewIndex==21){
					m_PageViewIndex=Page21Move[2];
					SetpageV(0);
			
				}else if(m_PageViewIndex==22){
					m_PageViewIndex=Page22Move[2];
					SetpageV(0);
			
				}else if(m_PageViewIndex==23){
					m_PageViewIndex=Page23Move[2];
					SetpageV(0);
				
				}else if(m_PageViewIndex==24){
					m_PageViewIndex=Page24Move[2];
					SetpageV(0);
				}else{
					movpageV=-1;
					  movpage_t=false;
					  movcount=0;
			        locktouch=false;     // 解除鎖觸碰
					 b_MovePageStart=false; //移動結束
				}
			}
	}
	
	/**
	 * Up swipes use entry 0 and SetpageV(1). Pages 0, 1 and 5 have no case here, so an up swipe on
	 * them cancels and unlocks.
	 */
	public void movpageUP(){  // 向上移動
			if(!movpage_c){
				
				
			    if(m_PageViewIndex==2){
					m_PageViewIndex=Page2Move[0];
					SetpageV(1);
		
				}else if(m_PageViewIndex==3){
					m_PageViewIndex=Page3Move[0];
					SetpageV(1);
		
				}else if(m_PageViewIndex==31){
					m_PageViewIndex=Page31Move[0];
					SetpageV(1);
		
				}else if(m_PageViewIndex==32){
					m_PageViewIndex=Page32Move[0];
					SetpageV(1);
		
				}else if(m_PageViewIndex==33){
					m_PageViewIndex=Page33Move[0];
					SetpageV(1);
		
				}else if(m_PageViewIndex==34){
					m_PageViewIndex=Page34Move[0];
					SetpageV(1);
				}else if(m_PageViewIndex==4){
					m_PageViewIndex=Page4Move[0];
					SetpageV(1);
		
				}else if(m_PageViewIndex==42){
					m_PageViewIndex=Page42Move[0];
					SetpageV(1);
		
				}else if(m_PageViewIndex==43){
					m_PageViewIndex=Page43Move[0];
					SetpageV(1);
		
				}else if(m_PageViewIndex==44){
					m_PageViewIndex=Page44Move[0];
					SetpageV(1);
				
				}else if(m_PageViewIndex==21){
					m_PageViewIndex=Page21Move[0];
					SetpageV(1);
			
				}else if(m_PageViewIndex==22){
					m_PageViewIndex=Page22Move[0];
					SetpageV(1);
			
				}else if(m_PageViewIndex==23){
					m_PageViewIndex=Page23Move[0];
					SetpageV(1);
				
				}else if(m_PageViewIndex==24){
					m_PageViewIndex=Page24Move[0];
					SetpageV(1);
				}else{
					movpageV=-1;
					  movpage_t=false;
					  movcount=0;
			        locktouch=false;     // 解除鎖觸碰
					 b_MovePageStart=false; //移動結束
				}
			}
		
		
	}
	
	/**
	 * Down swipes mirror movpageUP, using entry 1 of the same tables.
	 */
	public void movpageDOWN(){
			if(!movpage_c){
				
				
			   if(m_PageViewIndex==2){
					m_PageViewIndex=Page2Move[1];
					SetpageV(1);
		
				}else if(m_PageViewIndex==3){
					m_PageViewIndex=Page3Move[1];
					SetpageV(1);
		
				}else if(m_PageViewIndex==31){
					m_PageViewIndex=Page31Move[1];
					SetpageV(1);
		
				}else if(m_PageViewIndex==32){
					m_PageViewIndex=Page32Move[1];
					SetpageV(1);
		
				}else if(m_PageViewIndex==33){
					m_PageViewIndex=Page33Move[1];
					SetpageV(1);
		
				}else if(m_PageViewIndex==34){
					m_PageViewIndex=Page34Move[1];
					SetpageV(1);
				
				}else if(m_PageViewIndex==4){
					m_PageViewIndex=Page4Move[1];
					SetpageV(1);
		
				}else if(m_PageViewIndex==42){
					m_PageViewIndex=Page42Move[1];
					SetpageV(1);
		
				}else if(m_PageViewIndex==43){
					m_PageViewIndex=Page43Move[1];
					SetpageV(1);
		
				}else if(m_PageViewIndex==44){
					m_PageViewIndex=Page44Move[1];
					SetpageV(1);
					
				}else if(m_PageViewIndex==21){
					m_PageViewIndex=Page21Move[1];
					SetpageV(1);
			
				}else if(m_PageViewIndex==22){
					m_PageViewIndex=Page22Move[1];
					SetpageV(1);
			
				}else if(m_PageViewIndex==23){
					m_PageViewIndex=Page23Move[1];
					SetpageV(1);
				}else if(m_PageViewIndex==24){
					m_PageViewIndex=Page24Move[1];
					SetpageV(1);
				}else{
					movpageV=-1;
					  movpage_t=false;
					  movcount=0;
			        locktouch=false;     // 解除鎖觸碰
					 b_MovePageStart=false; //移動結束
				}
			}
	
	}
	/**
	 * Maps the highlighted column to a page number in m_ChangePage: columns 0 to 3 map to
	 * themselves, 4 to 42 + m_NowComputerIndex, 5 to 4 or 41, 6 to 5 or 51, 7 to 6 and 8 to 7.
	 * b_ChangePage is left as it is.
	 */
	public void NewChangeMenutree(){
	     if(this.m_MenuTreeLightIndex<4){
	         this.m_ChangePage=m_MenuTreeLightIndex;
	     }else if(m_MenuTreeLightIndex==4){
	    	 m_ChangePage=42+this.m_NowComputerIndex;
	     }else if(m_MenuTreeLightIndex==5){
	    	 if(this.m_NowComputerIndex==0){
	           m_ChangePage=4;
	    	 }else{
	    	   m_ChangePage=41;
	    	 }
	     }else if(m_MenuTreeLightIndex==6){
	    	 if(this.m_NowComputerIndex==0){
	    	 m_ChangePage=5;
	    	 }else{
	    	 m_ChangePage=51;		 
	    	 }
	     }else if(m_MenuTreeLightIndex==7){
	    	 m_ChangePage=6; 
	     }else if(m_MenuTreeLightIndex==8){
	    	 m_ChangePage=7; 
	     }
	}
	/**
	 * Picks the start index that puts the current page's column in the centre slot, where column =
	 * start + 3. Examples: page 2 gives -1; pages 31 to 34 give 0, with the submenu scrolled to
	 * row page - 30; pages 4 and 42 to 44 give 1; page 5 gives 2. Any other page leaves the index
	 * unchanged.
	 */
	public void CheckMenuTreeStart(){
		  if(m_PageViewIndex<4){
			       this.m_TreeStartIndex = this.m_PageViewIndex - 3;
			 }else if((this.m_PageViewIndex==31)||(this.m_PageViewIndex==32)||(this.m_PageViewIndex==33)||(this.m_PageViewIndex==34)){		 
			  	 this.m_TreeStartIndex = 0;
				 this.MenutreeIndex2 = this.m_PageViewIndex - 30;		 
		     }else if((this.m_PageViewIndex==4)||(this.m_PageViewIndex==42)||(this.m_PageViewIndex==43)||(this.m_PageViewIndex==44)){		 
		    	 this.m_TreeStartIndex = 1;
		     }else if(this.m_PageViewIndex==5){		 
            	this.m_TreeStartIndex = 2;
             }
	}
	/**
	 * Starts the 1000 ms return of the submenu to row 0, which gameAction animates. The range is
	 * the column's current y offset: TreeXY[1] + m_TreeH + rows·TreeXY[3] + m_TreeMoveY.
	 * MenutreeIndex2 is reset at once, so during the animation the drawing relies on Menu2BackY.
	 */
	public void initMenu2Back() {

		MenuTreeYTime = System.currentTimeMillis();
		MenuYBackRange = _determined.TreeXY[1] + m_TreeH + MenutreeIndex2
				* _determined.TreeXY[3] + m_TreeMoveY;
		b_MenuYBack = true;
		MenutreeIndex2 = 0;
		Menu2BackIndex = m_MenuTreeLightIndex;
	}
}
