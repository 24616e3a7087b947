/*
 * Holds one ring box's angle, size, screen position and zoom lock.
 */
package com.joe.ex_page.productselection;

public class TVbox {
	int type;
	boolean lockzoom;
	int x,y;
	int w,h;
	int ytemp; 
	int theta,theta_1;
	int ww,hh;
}
