/*
 * Integer constants shared by the game code: slot offsets for several small arrays, movement and
 * paging codes, easing kinds, and one neighbour table per page. Each PageNNMove table holds four
 * numbers. Apart from -1, every number in a table names another table in this set. For example,
 * Page2Move lists 24, 22, 1 and 3, and each of those has its own table.
 */
package com.VELTANIX;

public interface Gamenode {
	
	public final static int MUSIC_MENU = 0;

	
	/**
	 * The m_ offsets run 0 to 3. m_NextY is also 3, so it names the same slot as m_H.
	 */
	public final static int m_X = 0;
	public final static int m_Y = m_X + 1;
	public final static int m_W = m_X + 2;
	public final static int m_H = m_X + 3;
	public final static int m_NextY =  m_X + 3;
	
    /**
     * The image slots are not contiguous: X is 2, Y is 3, W is 6 and H is 7.
     */
    public final static int image_X = 2;
	public final static int image_Y = image_X + 1;
	public final static int image_W = 6;
	public final static int image_H = 7;

	/**
	 * The oblong slots are shifted by one against the m_ slots: X is 1, Y is 2, W is 3 and H is 4.
	 */
	public final static int oblong_X = 1;
	public final static int oblong_Y = oblong_X + 1;
	public final static int oblong_W = oblong_X + 2;
	public final static int oblong_H = oblong_X + 3;
	
	public final static int menushow = 1;
	



	/**
	 * These codes are reused as values: MOVELEFT, oblong_X, menushow and MUSIC_PAGE4 are all 1.
	 */
	public final static int NOMOVE = 0;
	public final static int MOVELEFT = 1;
	public final static int MOVERIGHT = 2;
	public final static int MOVEUP = 3;
	public final static int MOVEDOWN = 4;

	public final static int movpageEnd = 1;
	public final static int movpageStart = 2;
	public final static int movpageRun = 3;

	public final static int movpageUP = 1;
	public final static int movpageDOWN = 2;
	public final static int movpageLEFT = 3;
	public final static int movpageRIGHT = 4;

	public final static int MOVE_QUADRATIC = 0;
	public final static int MOVE_SIN = 1;
	public final static int MOVE_BOUNCE = 2;
	public final static int MOVE_BACK = 3;
	
	public final static int Cross_X = 1;
	public final static int Cross_Y = 2;
	
	public final static int PageUP = 0;
	public final static int PageDOWN = 1;
	public final static int PageRIGHT = 2;
	public final static int PageLEFT = 3;
	
	public final static int OverAll = 9;
	
	public final static int TreeNoMove = 0;
	public final static int TreeMoveLR = 1;
	public final static int TreeMoveUD = 2;

	public final static int MUSIC_PAGE4= 1; 
	
	
	/**
	 * Page 0 and pages 1, 3 and 5 hold -1 in the first two entries, while 2 and 4 link into the 2x
	 * and 3x/4x groups.
	 */
	public final static int[] Page0Move = { -1, -1, 5, 1 };
	 public final static int[] Page1Move = {-1,-1,0,2 }; 
	 public final static int[] Page2Move = {24,22,1,3 }; 
	 public final static int[] Page3Move = {-1,-1,2,4 }; 
	 public final static int[] Page4Move = {44,42,31,5 }; 
	 public final static int[] Page5Move = {-1,-1,4,0 }; 
	 
	 public final static int[] Page31Move = {3,32,2,4 }; 
	 public final static int[] Page32Move = {31,33,2,42 }; 
	 public final static int[] Page33Move = {32,34,2,43 }; 
	 public final static int[] Page34Move = {33,3,2,44 }; 

	 public final static int[] Page42Move = {4,43,32,5 }; 
	 public final static int[] Page43Move = {42,44,33,5 }; 
	 public final static int[] Page44Move = {43,4,34,5 }; 
	
	
	
	 /**
	  * Pages 21 to 24 all share 1 and 3 in their last two entries and point among themselves in
	  * the first two.
	  */
	 public final static int[] Page21Move = {22,23,1,3 }; 
	 public final static int[] Page22Move = {24,21,1,3 }; 
	 public final static int[] Page23Move = {21,24,1,3 }; 
	 public final static int[] Page24Move = {23,22,1,3 }; 
	 

}
