/*
 * Bullet-movement helpers that write results into caller-supplied arrays. They give velocities
 * from a 16-direction table or aimed at a target, positions on an ellipse or a quadratic Bezier
 * curve, and an integer distance. The last aiming distance is kept in dtemp.
 */
package com.G3d;

public class firealgorithm1 {


	int dtemp = 999;
	int theta = 0;
	void InitDirectedBullet(int theta,int Vxy[])
	{
		int initVxy[][] =
				{{ 0,-3},{ 1,-3},{ 2,-2},{ 3,-1},
				 {3,0},{3,1},{2,2},{1,3},
				 {0,3},{-1,3},{-2,2},{-3,1},
				 {-3,0},{-3,-1},{-2,-2},{-1,-3}};
		// Each of the 16 sectors spans 22.5 degrees. For example, 90 gives 1440/360 = 4, the entry
		// {3,0}, while 360 and above fall back to sector 0.
		int theta1 = theta*16/360;
		if(theta1 >= initVxy.length) {
			theta1 = 0;
		}
		Vxy[0] = initVxy[theta1][0];
		Vxy[1] = initVxy[theta1][1];
	}
	void InitAimingBulletFP(int TargetX,int TargetY,int ObjectPositionX,int ObjectPositionY, int []Vxy,int speed)
	{
		
	
		
		Vxy[0] = ObjectPositionX;
		Vxy[1] = ObjectPositionY;
		int x;
		if(TargetX >= ObjectPositionX) x = TargetX - ObjectPositionX;
		else                           x = ObjectPositionX - TargetX;
		int y;
		if(TargetY >= ObjectPositionY) y = TargetY - ObjectPositionY;
		else                           y = ObjectPositionY - TargetY;
		// d is the larger axis distance, so the dominant axis moves exactly speed per step.
		// Example: (0,0) toward (30,10) at speed 3 gives (3,1).
		int d;
		if(x >= y) d = x;
		else       d = y;
		x = (TargetX - ObjectPositionX)*speed/d;
		y = (TargetY - ObjectPositionY)*speed/d;

		// Each axis is clamped so a step never passes the target; 2 away at speed 3 yields 2.
		if(ObjectPositionX < TargetX) {
			if(ObjectPositionX + x > TargetX)
				x = TargetX - ObjectPositionX;
		}
		else if(ObjectPositionX > TargetX) {
			if(ObjectPositionX + x < TargetX)
				x = TargetX - ObjectPositionX;
		}
		if(ObjectPositionY < TargetY) {
			if(ObjectPositionY + y > TargetY)
				y = TargetY - ObjectPositionY;
		}
		else if(ObjectPositionY > TargetY) {
			if(ObjectPositionY + y < TargetY)
				y = TargetY - ObjectPositionY;
		}
		Vxy[0] = x;
		Vxy[1] = y;
		dtemp = d;


	}
	public void MoveLoopingBullet(float []xy,float cx,float cy,float r,float r1,float q)
	{
		// degrees to radians
		float a = q*0.017453292f;
		xy[0] =(float)(cx + r * Math.cos(a));
		xy[1] = (float)(cy + r1 * Math.sin(a));

	}
	void MoveDirectedBullet(int []vxy,int ivxy,int q)
	{
		
	}
	void MoveDirectedBullet(int []vxy,int vxy1[],int vxy2,int q)
	{
	}
	public void Bezier(int [][]Vxy,int t)
	{
		if(t>100)
			return;
		
		for(int i = 0; i < 2; i++)
		{
			
			// t is a percentage. With Vxy[0] as start, Vxy[1] as end and Vxy[2] as control, Vxy[3]
			// gets (1-t)squared·P0 + t squared·P1 + 2t(1-t)·P2. Example: t 50 with x values 0,
			// 100, 200 gives (2500+10000)/100 = 125.
			int a1 = Vxy[0][i]*100*((100-t)*(100-t));
			a1 = a1/(100*100);
			int a2 = Vxy[1][i]*100*(t*t);
			a2 = a2/( 100*100 );
			int a3 = Vxy[2][i]*100*200/100;
			a3 = a3*(t*( 100 - t ))/( 100*100 );
			if(i == 0)
				Vxy[3][0]=(a1+a2+a3)/100;
				
			else
				Vxy[3][1]=( a1+a2+a3 )/100 ;
		}

	}
	int sqrt(int a)
	{


		int lo=1;
		// Binary search for the largest lo whose square is below a*100, giving just under ten
		// times the root; for example, 25 gives 49.
		int hi=( a*100 )/2;
		while(lo+1<hi)
		{

			int mid=(lo+hi)/2+(lo+hi)%2;
			if((long)mid*mid<a*100) 
				lo=mid;
			else
				hi=mid;
		}
		return lo ;

	}
	public int airline(int pos1x, int pos2x, int pos1y, int pos2y)
	{
		int dist1;
		dist1 = pos2x - pos1x;
		dist1 *= dist1;
		int dist2;
		dist2 = pos2y - pos1y;
		dist2 *= dist2;
		// sqrt returns about ten times the root, so this is about the distance over 1000. Example:
		// dx 1200 and dy 1600 give 19999, then 1.
		dist1 = sqrt( dist1+ dist2 )/10000;	   

		return dist1;
	}

}
