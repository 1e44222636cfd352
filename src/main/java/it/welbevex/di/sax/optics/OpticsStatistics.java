/*
 * Four public static int counters, all starting at zero and shared by the whole process.
 */
package it.welbevex.di.sax.optics;

public class OpticsStatistics {
	public static int getIDQueries=0;
	public static int getNeighborsQueries=0;
	public static int getObjectsQuery=0;
	public static int distsAmongIDs=0;
}
