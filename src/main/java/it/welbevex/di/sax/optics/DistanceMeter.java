package it.welbevex.di.sax.optics;

import java.util.Collection;

/**
 * 
 * 
 * Interface for distance measurer implemented over the
 * objects to calculate.
 * 
 * 
 * 
 * @param <T> the class of the object that is measured for the distance.
 */
public interface DistanceMeter<T> {

	/**
	 * Double precision metric distance
	 * 
	 * @param o1 the first object
	 * @param o2 the second object
	 * @return the distance between the objects according to this DistanceMeter
	 */
	public double distance(T o1, T o2);
	
	
	/**
	 * 
	 * Considering the distance computed from this DistanceMeter, get all the
	 * objects with distance lesser then a specific eps. The collection returned
	 * is ordered by distance between core object and points in it.
	 * 
	 * @param core the core object we want to retrieve the neighbors
	 * @param objects the space of objects 
	 * @param eps the maximum distance
	 * @return the neighbors ordered by distance
	 */
	public Collection<T> neighbors(T core, Collection<T> objects, double eps);
}
