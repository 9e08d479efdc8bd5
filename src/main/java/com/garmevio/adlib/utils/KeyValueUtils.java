/*
 * Returns a distance-based factor built from four horizontal offsets around s_point, each shifted
 * by (k-1)*ls/2 and combined with the vertical offset e_point.
 */
package com.garmevio.adlib.utils;

/**
 * Description: 关键值
 */
public class KeyValueUtils {

	public static double getKValue(double s_point, double e_point, double isc, double d_start, double d_end, double ls, int k, int max) {
		double res = 0;
		double r1 = Math.sqrt(Math.pow(s_point-(d_start/2)+((k-1)*ls)/2, 2)+ e_point*e_point) ;
		double r2 = Math.sqrt(Math.pow(s_point+(d_start/2)+((k-1)*ls)/2, 2)+ e_point*e_point) ;
		double r3 = Math.sqrt(Math.pow(isc+((k-1)*ls)/2 - s_point + (d_start/2), 2)+  e_point*e_point) ;
		double r4 = Math.sqrt(Math.pow(isc+((k-1)*ls)/2 - s_point - (d_start/2), 2)+  e_point*e_point) ;

		// E.g. s_point=0, e_point=0, isc=2, d_start=2, ls=0, k=1 gives r1=1, r2=1, r3=3, r4=1, so
		// res=2π·3/(2·4)≈2.356; d_start of zero divides by zero.
		res = (2*Math.PI) * r1 * r2 * r3 * r4 / (d_start * (r1 * r2 + r3 * r4));
		return res;
	}
}
