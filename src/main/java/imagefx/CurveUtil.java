package imagefx;

import imagefx.geometry.CurvePoint;

public final class CurveUtil
 {
	 /**
	  * Builds a 256-entry lookup table from control points sorted by x: a natural cubic spline
	  * through the points, flat before the first and after the last, rounded and clamped to 0..255.
	  * Null gives null.
	  */
	 public static int[] buildCurve(CurvePoint[] points)
	 {
		 if(points==null || points.length==0) return null;

		 int n = points.length;
		 // Second derivatives at the points; both ends stay 0 (natural spline).
		 float[] m = new float[n];
		 if(n > 2)
		 {
			 float[] diag = new float[n];
			 float[] rhs = new float[n];
			 for(int i = 1; i < n-1; i++)
			 {
				 float h0 = points[i].x - points[i-1].x;
				 float h1 = points[i+1].x - points[i].x;
				 diag[i] = 2 * (h0 + h1);
				 rhs[i] = 6 * ((points[i+1].y - points[i].y) / h1 - (points[i].y - points[i-1].y) / h0);
				 if(i > 1)
				 {
					 // Forward elimination of the sub-diagonal term h0.
					 float f = h0 / diag[i-1];
					 diag[i] -= f * h0;
					 rhs[i] -= f * rhs[i-1];
				 }
			 }
			 for(int i = n-2; i >= 1; i--)
			 {
				 float h1 = points[i+1].x - points[i].x;
				 m[i] = (rhs[i] - h1 * m[i+1]) / diag[i];
			 }
		 }

		 int[] curve = new int[256];
		 int seg = 0;
		 for(int x = 0; x < 256; x++)
		 {
			 float y;
			 if(x <= points[0].x)
			 {
				 y = points[0].y;
			 }
			 else if(x >= points[n-1].x)
			 {
				 y = points[n-1].y;
			 }
			 else
			 {
				 while(x > points[seg+1].x) seg++;
				 CurvePoint p0 = points[seg];
				 CurvePoint p1 = points[seg+1];
				 float h = p1.x - p0.x;
				 float t = x - p0.x;
				 float b = (p1.y - p0.y) / h - h * (2 * m[seg] + m[seg+1]) / 6;
				 y = p0.y + b * t + m[seg] / 2 * t * t + (m[seg+1] - m[seg]) / (6 * h) * t * t * t;
			 }
			 curve[x] = Math.max(0, Math.min(255, Math.round(y)));
		 }
		 return curve;
	 }
}
