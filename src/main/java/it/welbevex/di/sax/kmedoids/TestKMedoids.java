/*
 * Clusters 16 fixed integers with KMedoids, measuring distance as the absolute difference, and
 * prints each key of the returned map followed by its members. The values fall in three ranges: 10
 * to 120, 590 to 620 and 1000 to 1200.
 */
package it.welbevex.di.sax.kmedoids;

import it.welbevex.di.sax.optics.DistanceMeter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class TestKMedoids {

	public static void main(String[] args) {
		ArrayList<Integer> objs = new ArrayList<Integer>();
		objs.add(new Integer(10));
		objs.add(new Integer(20));
		objs.add(new Integer(25));
		objs.add(new Integer(60));
		objs.add(new Integer(90));
		objs.add(new Integer(100));
		objs.add(new Integer(120));
		objs.add(new Integer(1000));
		objs.add(new Integer(1020));
		objs.add(new Integer(1040));
		objs.add(new Integer(1025));
		objs.add(new Integer(1070));
		objs.add(new Integer(1200));
		objs.add(new Integer(590));
		objs.add(new Integer(600));
		objs.add(new Integer(620));
		KMedoids<Integer> km = new KMedoids<Integer>(new DistanceMeter<Integer>() {

			@Override
			public double distance(Integer o1, Integer o2) {
				int i1 = o1.intValue();
				int i2 = o2.intValue();
				// Takes the absolute difference without calling Math.abs, e.g. distance(25, 60) =
				// 35 and distance(60, 25) = 35.
				return i1>i2 ? i1-i2 : i2-i1;
			}

			@Override
			public Collection<Integer> neighbors(Integer core,
					Collection<Integer> objects, double eps) {
				return null;
			}
		});
		// The 3 is passed to doClustering along with all 16 values.
		Map<Integer,ArrayList<Integer>> cls = km.doClustering(objs, 3);
		for(Integer   c: cls.keySet()) {
			System.out.println("Centroid: "+c);
			for(Integer v : cls.get(c))
				System.out.println("  "+v);
		}

	}

}
