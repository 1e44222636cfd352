package it.welbevex.di.sax.optics;

/**
 * 
 * 
 * Class that encloses an Object and the distance measures for the
 * object once it is processed from the OPTICS algorithm.
 * 
 * 
 * @param <T> The class of the original object
 * 
 */
public class ClusterObject<T> implements Comparable<ClusterObject<T> >{
	protected boolean processed;
	protected double reachabilityDistance;
	protected double coreDistance;
	protected T originalObject;
	protected ClusterObject<T> densityReachableFrom = null;
	
	public ClusterObject(T originalObject) {
		this.originalObject = originalObject;
		processed = false;
		// Both distances start infinite, the value updateQueue reads as not yet queued.
		reachabilityDistance = Double.POSITIVE_INFINITY;
		coreDistance = Double.POSITIVE_INFINITY;
	}


	/**
	 * @return the coreDistance
	 */
	public double getCoreDistance() {
		return coreDistance;
	}



	/**
	 * @param coreDistance the coreDistance to set
	 */
	public void setCoreDistance(double coreDistance) {
		this.coreDistance = coreDistance;
	}




	/**
	 * @return the originalObject
	 */
	public T getOriginalObject() {
		return originalObject;
	}



	/**
	 * @param originalObject the originalObject to set
	 */
	public void setOriginalObject(T originalObject) {
		this.originalObject = originalObject;
	}


	/**
	 * @return the processed
	 */
	public boolean isProcessed() {
		return processed;
	}


	/**
	 * @param processed the processed to set
	 */
	public void setProcessed(boolean processed) {
		this.processed = processed;
	}


	/**
	 * @return the reachabilityDistance
	 */
	public double getReachabilityDistance() {
		return reachabilityDistance;
	}


	/**
	 * @param reachabilityDistance the reachabilityDistance to set
	 */
	public void setReachabilityDistance(double reachabilityDistance) {
		this.reachabilityDistance = reachabilityDistance;
	}


	@Override
	public int compareTo(ClusterObject o) {
		// Orders by reachability only, so different objects with equal reachability compare as 0
		// even though equals says they differ.
		return Double.compare(this.reachabilityDistance, o.getReachabilityDistance());
	}
	
	
	@Override
	public boolean equals(Object o) {
		// Equality depends on the wrapped object alone; distances and the processed flag are
		// ignored. A null wrapped object falls back to identity.
		if(o == null || !(o instanceof ClusterObject))
			return false;
		ClusterObject co = (ClusterObject)o;
		if(originalObject != null) 
			return originalObject.equals(co.getOriginalObject());
		else 
			return super.equals(o);
	}
	
	@Override
	public String toString() {
		// Throws NullPointerException when the wrapped object is null.
		return String.valueOf(reachabilityDistance)+" - "+originalObject.toString();
	}
	
	public void setDensityReachableFrom(ClusterObject<T> current) {
		this.densityReachableFrom = current;
	}
	
	public ClusterObject<T> getDensityReachableFrom() {
		return densityReachableFrom;
	}
}
