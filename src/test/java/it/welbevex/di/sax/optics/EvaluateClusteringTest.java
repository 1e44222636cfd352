package it.welbevex.di.sax.optics;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.junit.Test;

/**
 * Needs the PostgreSQL database that db/setup.sh prepares.
 */
public class EvaluateClusteringTest {

	@Test
	public void evaluatesStoredOrderingsIntoTheLog() throws Exception {
		// Reference (eps 700): noise 1 and 4, clusters [2,3] and [5,6], the last one closing the
		// ordering. Sample (eps 300): noise 1, 3 and 4, clusters [2] and [5,6].
		double inf = Double.POSITIVE_INFINITY;
		try(Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/milanoGPS", "postgres", "<password>")) {
			delete(c);
			try {
				insert(c, 54, new double[] {inf, 100, 200, 900, 50, 60});
				insert(c, 58, new double[] {inf, 100, 400, inf, 50, 60});
				EvaluateClustering.main(new String[0]);
			} finally {
				delete(c);
			}
		}
		String log = Files.readString(Path.of("cluster_evaluate54_58_700.0_300.0.log"));
		assertTrue(log, log.contains("There are 2 reference clusters"));
		assertTrue(log, log.contains("There are 2 sample clusters"));
		// reference [5,6] matches sample [5,6]: F 1 weighted by its 2 objects
		assertTrue(log, log.contains("1(2)\t+\t->\t1(2)[2]:\t2.00000"));
		assertTrue(log, log.contains("Total objects:6"));
	}

	@Test
	public void referenceClusterMeetingNoSampleClusterAddsNothing() {
		// oid 1 is only in the reference, where it is noise: that list meets no sample cluster.
		// Reference [2,3] pairs with sample [3]: F 2/3 weighted by 2 objects, over 3 objects.
		double inf = Double.POSITIVE_INFINITY;
		EvaluateClustering ec = new EvaluateClustering();
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		ec.evaluateClusterings(ec.materialize(ordering(1, inf, 5, 6), 10), ec.materialize(ordering(2, inf, 5), 10), new PrintStream(log), false);
		assertTrue(log.toString(), log.toString().contains("Average FMeasure: 0.444"));
	}

	/**
	 * an ordering of oids first, first+1, ... with the given reachabilities
	 */
	static ArrayList<ClusterObject<Integer>> ordering(int first, double... reachabilities) {
		ArrayList<ClusterObject<Integer>> result = new ArrayList<ClusterObject<Integer>>();
		for(double reachability: reachabilities) {
			ClusterObject<Integer> co = new ClusterObject<Integer>(first++);
			co.setReachabilityDistance(reachability);
			result.add(co);
		}
		return result;
	}

	/**
	 * stores an ordering of oids 1, 2, ... with the given reachabilities
	 */
	static void insert(Connection c, int cl_id, double[] reachabilities) throws Exception {
		PreparedStatement insert = c.prepareStatement("insert into clustering.clustering_logs (cl_id, oid, reachDistance, CoreDistance) values (?, ?, ?, ?)");
		for(int i=0; i<reachabilities.length; i++) {
			insert.setInt(1, cl_id);
			insert.setInt(2, i+1);
			insert.setDouble(3, reachabilities[i]);
			insert.setDouble(4, 10);
			insert.executeUpdate();
		}
	}

	static void delete(Connection c) throws Exception {
		PreparedStatement delete = c.prepareStatement("delete from clustering.clustering_logs where cl_id = ? or cl_id = ?");
		delete.setInt(1, 54);
		delete.setInt(2, 58);
		delete.executeUpdate();
	}
}
