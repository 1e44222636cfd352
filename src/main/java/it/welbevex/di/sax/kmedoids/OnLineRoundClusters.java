package it.welbevex.di.sax.kmedoids;

import it.welbevex.di.sax.optics.ClusterListener;
import it.welbevex.di.sax.optics.ClusterObject;
import it.welbevex.di.sax.optics.DistanceMeter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * ClusterListener that groups the objects, as the OPTICS algorithm
 * emits them, into round clusters of radius eps: an object joins
 * the cluster of the nearest centroid within eps, or else opens a
 * new cluster, whose centroid it is and whose first member.
 *
 * @param <T> The type of the original object that the ClusterObject encloses
 * 
 */
public class OnLineRoundClusters<T> implements ClusterListener<T> {

	DistanceMeter<T> dm;
	double eps;

	/**
	 * each centroid with its members
	 */
	HashMap<T, ArrayList<T>> clusters = new HashMap<T, ArrayList<T>>();

	public OnLineRoundClusters(DistanceMeter<T> dm, double eps) {
		this.dm = dm;
		this.eps = eps;
	}

	@Override
	public void emit(ClusterObject<T> o) {
		T t = o.getOriginalObject();
		T centroid = null;
		double dist = 0;
		for(T c : clusters.keySet()) {
			double d = dm.distance(c, t);
			if(d<=eps && (centroid==null || d<dist)) {
				dist = d;
				centroid = c;
			}
		}
		if(centroid==null) {
			centroid = t;
			clusters.put(t, new ArrayList<T>());
		}
		clusters.get(centroid).add(t);
	}

	/**
	 * @return each centroid with its members
	 */
	public HashMap<T, ArrayList<T>> getClusters() {
		return clusters;
	}
}
