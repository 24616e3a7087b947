package com.main;

public class determined {
	/*
	menu image set position
	 * add definaition->game1~game3 location
	 * game1: 0~3 tree menu(0:learning/1:work/2:relaxing/3:entertaining)
	 * game0: 0~3 Product Choose Start Page move index
	 * Result:4~6 Movie index
	 * TreeXY:4~7 tree menu index
	 * Game03_X:8~9 Change Stage Type, Pause Button index
	 * Menu2:10~14  TV Stage Header 4
	 * Game05:15~16 TV Stage Timer Bar
	 * Menu3BackB:17~;18 Menu2 Circle Back(Y);Face Body Start Power
	 * Game07List:19~22 List bar Bk(z-index last,1)
	 * 
	 * Result:0 Bk
	 * 			1 ipod touch
	 * 			2~4 Movie
	 * 	Game03_X:5~6 Change page Icon
	 * 	Touch Color Change:7~8
	 */
	public int[] TreeXY=new int[4];
	/**
	 * The array sizes follow the index ranges listed above. TreeXY covers 4~7 (four entries),
	 * Game03_X covers 8~9 (two) and Game07List covers 19~22 (four).
	 */
	public int[] Game03_X=new int[2];
	public int[] Game07List=new int[4];
}
