/*
 * Holds the shared state for a page-based app: references to persona and product pages and to ten
 * game pages, frame sizes, touch coordinates, page-move timing and tree-menu animation values. The
 * class declares no methods beyond its constructor, and being abstract it can only be used through
 * a subclass. The constructor starts on page index 0, leaves images not freed and allocates the
 * touch buffer. Every other field keeps its Java default or its inline initial value until other
 * code assigns it.
 */
package com.main;

import com.VELTANIX.VELTANIX;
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

public abstract class GameHelp {
	/**
	 * Indexes 0 to 3 name the left, right, top and bottom edges, and COLLISION_SIZE is their
	 * count, 4, which is the same length as TouchXY.
	 */
	static final int COLLISION_L=0;
	static final int COLLISION_R=1;
	static final int COLLISION_T=2;
	static final int COLLISION_B=3;
	static final int COLLISION_SIZE=4;
	
	
	learning _learning;
	working _working;
	relaxing _relax;
	entertaining _enter;
	productselection _product;
	Persona _persona;
	/*---ex game---*/
	public game1 _game_1;
	/**
	 * None of these page objects is created in this class, so each one stays null until it is
	 * assigned from outside.
	 */
	public game31 _game_31;
	public game32 _game_32;
	public game33 _game_33;
	public game34 _game_34;
	public game41 _game_41;
	public game42 _game_42;
	public game43 _game_43;
	public game44 _game_44;
	public game5 _game_5;
	
	
	public int m_PageViewIndex;//page index
	int FRAME_WIDTH;
	int FRAME_HEIGHT;
	int FRAME_WIDTH_1;
	int FRAME_HEIGHT_1;
	boolean bFreeImg=false;
	
	int[] TouchXY;
	int key_s;
	
	//should clear
	public int Clear3dmax;
	
    VELTANIX _me; //zero point
    //location use
    int lastTouchX;
    int lastTouchY;
    
    
    public GameHelp(){
    	m_PageViewIndex=0;
    	bFreeImg=false;
    	// Four slots, one for each COLLISION_ index above.
    	TouchXY=new int[4];
    }
    
    //----------------
    //move page end for reset time game
    boolean locktouch;
    boolean pageback;
    public long dogtime;
    public boolean dogStart;
	long touchdelayTime;
	
	int movpage_s;
	int movpage_mov;
	int movpage_x;
	int movpage_y;
	int movcount;
	boolean touchmovepage;
	boolean movpage_t;
	boolean verticalMove;
	int MovepageOrigin;
    
    //----------TreeMenu  For Main Menu
    //------------------------
    //player touch index for tree
    boolean b_MoveTree=false;
    boolean b_TouchItemMove=false;
    public boolean b_TreeOn=false;
    int b_TreeMoveIndex=0;
    int m_TreeMoveX=0;
    int m_TreeMoveY;
    int m_TreeMoveRange=0;
    int m_TreeMoveStartX=0;
    int m_TreeMoveStartY;
    int b_TreeDragIndex;
    boolean b_TreeOnMotion=false;
    boolean b_TreeOffMotion=false;
    int m_TreeStartIndex=-3;
    int m_TreeOutTime=0;
    int m_TreeH=0;
    /**
     * Slide and SlideSpeed both have four entries; nothing in this class indexes them.
     */
    int []Slide=new int[4];
    int []SlideSpeed=new int[4];
    int m_ChangePageMotionIndex=0;//0~8
    /**
     * Nine offsets, matching the 0~8 range noted for m_ChangePageMotionIndex; the game pages pass
     * entries 0 to 3 of _me._game.PageMoveX as the x positions of the layers they draw.
     */
    public double PageMoveX[]=new double[9];
    public int m_PrevPageIndex;
    boolean b_FreePrevPage=false;
    public boolean b_ChangePage=false;
    public int m_ChangePage=0;
//----------------------------------------------------------------------------    
//**********************game 0,1,2 use***********************************************
    //menu tree light time
    int m_MenuTreeLightIndex=0;
    long MenuTreeTime=0;
    int MenuTreeOnRange=0;
    long MenuTreeYTime=0;
    int MenuYBackRange=0;
    boolean b_MenuYBack=false;
    
//**********************game 3 use***********************************************
    public int m_NowComputerIndex=0;
    
//**********************game 4 use***********************************************
    public int m_NowComputerIndex_1=0;
    /**
     * Starts at -1 rather than the default 0.
     */
    int movpageV=-1;
    boolean movpage_c=false;
    public boolean freemempage=false;
    boolean MovePageLock=false;
    boolean b_MovePageStart=false;
    
   //game menuShare variable
    int touch_s=0;
    int MenuYItemCount;
    int MenutreeIndex2;
    boolean MenuTree2On;
    int m_MenuTreeLightIndexY;    
    int Menu2BackY;
    int Menu2BackIndex;
}
