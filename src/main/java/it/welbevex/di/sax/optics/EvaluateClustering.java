package it.welbevex.di.sax.optics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This Class evaluate a clustering algorithm. In particular it retrieves two clusterings:
 * - Reference clustering: this is the clustering that is taken as reference
 * - Sample clustering: the clustering we want to evaluate
 * 
 * The two clustering are retrieved into two OPTICS list, then the reference
 * clustering is materialized accordingly to an Epsilon' distance, that
 * acts as a densityEpsilon super imposed. The same process is done for the
 * sample clustering, but can be applied another epsilon density.
 * 
 * After the materialization, the metrics of precision, recall and f-measure
 * are computed
 * 
 * 
 *
 */
public class EvaluateClustering {


	public static void main(String[] args) {
		
		// The two ids select rows in clustering_logs; each eps cuts its own ordering into
		// clusters.
		int ref_id = 54;
		int cl_id = 58;
		
		double ref_eps = 700;
		double sam_eps = 300;
		
		PrintStream out=null;
		try {
			out = new PrintStream(new File("cluster_evaluate"+ref_id+"_"+cl_id+"_"+ref_eps+"_"+sam_eps+".log"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		
		EvaluateClustering ec = new EvaluateClustering();
		ArrayList<ClusterObject<Integer>> reference = ec.getClustering(ref_id, out);
		ArrayList<ClusterObject<Integer>> clustering = ec.getClustering(cl_id, out);
		
		ArrayList<ArrayList<ClusterObject<Integer>>> ref_clusters = ec.materialize(reference, ref_eps);
		// materialize always appends the noise list last, so size minus one counts the real
		// clusters.
		out.println("There are "+(ref_clusters.size()-1)+" reference clusters");
		ArrayList<ArrayList<ClusterObject<Integer>>> sam_clusters = ec.materialize(clustering, sam_eps);
		out.println("There are "+(sam_clusters.size()-1)+" sample clusters");
		
		ec.evaluateClusterings(ref_clusters, sam_clusters, out, false);
		out.close();
	}

	/**
	 * Summed across calls to evaluateClusterings and never reset.
	 */
	double meanFMeasure = 0;
	
	protected void evaluateClusterings(ArrayList<ArrayList<ClusterObject<Integer>>> ref_clusters, ArrayList<ArrayList<ClusterObject<Integer>>> sam_clusters, PrintStream out, boolean expandedResult) {
		DecimalFormat df = new DecimalFormat("0.00000");
				
		// Row i is a reference cluster and column j a sample cluster; the last row and the last
		// column are the noise lists.
		double[][] precision = new double[ref_clusters.size()][sam_clusters.size()];
		double[][] recall = new double[ref_clusters.size()][sam_clusters.size()];
		double[][] fmeasure = new double[ref_clusters.size()][sam_clusters.size()];
		
		int index=0;
		int totalObjects = 0;
		for(int i=0; i<ref_clusters.size(); i++) {
			ArrayList<ClusterObject<Integer>> ref = ref_clusters.get(i);
			totalObjects += ref.size();
			int i1,i2;
			int maxIntersection = 0;
			i1 = -1;
			i2 = -1;
			for(int j=0; j<sam_clusters.size(); j++) {
				ArrayList<ClusterObject<Integer>> sam = sam_clusters.get(j);
				int intersection = intersectionSize(ref, sam);
				// Precision divides by the reference size and recall by the sample size. E.g.
				// intersection 30, reference 40, sample 60 gives precision 0.75, recall 0.5 and F
				// 0.6. A zero intersection gives F as 0/0, which is NaN.
				precision[i][j] = ((double)intersection)/ref.size();
				recall[i][j] = ((double)intersection)/sam.size();
				fmeasure[i][j] = (2.0*precision[i][j]*recall[i][j])/(precision[i][j]+recall[i][j]);
				if(!expandedResult) {
					// Strict > keeps the first j on ties. If every intersection is 0, i1 and i2
					// stay -1 and the cluster has no best pair.
					if(intersection>maxIntersection) {
						maxIntersection = intersection;
						i1 = i;
						i2 = j;
					}
				}
			}
			if(!expandedResult && i1>=0) {
				// F of the best pair weighted by the reference cluster size, e.g. F 0.6 on a
				// cluster of 40 adds 24. Dividing the sum by totalObjects gives the size-weighted
				// mean; a cluster with no best pair adds 0.
				double localFMeasure = (2.0*precision[i1][i2]*recall[i1][i2])/(precision[i1][i2]+recall[i1][i2])*(ref_clusters.get(i1).size());
				meanFMeasure += localFMeasure;
				out.println(i1+"("+ref_clusters.get(i1).size()+")"+"\t"+"+"+"\t->\t"+i2+"("+sam_clusters.get(i2).size()+")"+"["+maxIntersection+"]"+":\t"+df.format(localFMeasure));					
			}
		}
				
		out.println("Total objects:"+totalObjects);
		out.println("Average FMeasure: "+(meanFMeasure/totalObjects));
		out.println("FMeasure");
		printMatrix(fmeasure, out);
		out.println("Precision");
		printMatrix(precision, out);
		out.println("Recall");
		printMatrix(recall, out);
		
		
		out.println("Reference clusters");		
		for(ArrayList<ClusterObject<Integer>> refs: ref_clusters) {
			out.println(index+" size:"+refs.size());
			index++;
		}
		
		index=0;
		out.println("Reduced clusters");
		for(ArrayList<ClusterObject<Integer>> sams: sam_clusters) {
			out.println(index+" size:"+sams.size());
			index++;
		}
		
	}

	/**
	 * this method prints a multi dimensional matrix.
	 * 
	 * @param matrix
	 * @param out
	 */
	private void printMatrix(double[][] matrix, PrintStream out) {
		int row_num = 0;
		DecimalFormat df = new DecimalFormat("##.###");
		for(double[] row: matrix) {
			out.print(""+(row_num++)+"\t");
			for(double val: row) {
				out.print(""+df.format(val)+"\t");
			}
			out.println();
		}
	}


	protected int intersectionSize(ArrayList<ClusterObject<Integer>> ref, ArrayList<ClusterObject<Integer>> sam) {
		int result = 0;
		for(ClusterObject<Integer> cl1: ref) {
			for(ClusterObject<Integer> cl2: sam) {
				// Pairwise equals on the wrapped ids, so the cost is |ref|×|sam|, and a repeated
				// id counts once per matching pair.
				if(cl1.equals(cl2))
					result++;
			}
		}
		return result;
	}


	/**
	 * Walks the OPTICS order. An object with reachability above eps closes the running cluster and
	 * goes to noise; runs at or under eps form clusters, the last one too. E.g. reachabilities
	 * inf,5,6,900,4,800 with eps 700 give [[5,6],[4],[inf,900,800]], and inf,5,6,900,4 give
	 * [[5,6],[4],[inf,900]].
	 */
	protected ArrayList<ArrayList<ClusterObject<Integer>>> materialize(ArrayList<ClusterObject<Integer>> ordering, double eps) {
		ArrayList<ArrayList<ClusterObject<Integer>>> result = new ArrayList<ArrayList<ClusterObject<Integer>>>();
		ArrayList<ClusterObject<Integer>> noise = new ArrayList<ClusterObject<Integer>>();
		ArrayList<ClusterObject<Integer>> currCluster = new ArrayList<ClusterObject<Integer>>();
		for(ClusterObject<Integer>  clusterObject: ordering) {
			if(clusterObject.getReachabilityDistance()>eps) {
				// check whether there is a CurrentCluster materialized
				if(currCluster.size()>0) {
					result.add(currCluster);
					currCluster = new ArrayList<ClusterObject<Integer>>(); 
				}
				// adding the current ClusterObject to the noise set
				noise.add(clusterObject);
			} else {
				// add the current clusterObject to to the cluster
				currCluster.add(clusterObject);
			}
		}
		// the cluster still running at the end of the order
		if(currCluster.size()>0)
			result.add(currCluster);
		// Noise is always added last, even when it is empty.
		result.add(noise);
		return result;
	}


	/**
	 * materialize reads this list as an OPTICS order. The query has no ORDER BY, so the list
	 * follows whatever row order the database returns.
	 */
	protected ArrayList<ClusterObject<Integer>> getClustering(int cl_id, PrintStream out) {
		Connection connection = null;
		try {
			Class.forName("org.postgresql.Driver");
			connection = DriverManager.getConnection("jdbc:postgresql://localhost:5432/milanoGPS", "postgres", "<password>");
			connection.setAutoCommit(true);
			String source = "select * from clustering.clustering_logs where cl_id = "+cl_id;

			Statement stmt = connection.createStatement();
			System.out.print("Executing Db query....");
			ResultSet rs = stmt.executeQuery(source);
			System.out.println("done!!");
			ArrayList<ClusterObject<Integer>> clusterHistogram = new ArrayList<ClusterObject<Integer>>();
			
			while (rs.next()) {
				int id = rs.getInt("oid");
				double rd = rs.getDouble("reachDistance");
				double cd = rs.getDouble("CoreDistance");
				ClusterObject<Integer> co = new ClusterObject<Integer>(new Integer(id));
				co.setCoreDistance(cd);
				co.setReachabilityDistance(rd);
				
				clusterHistogram.add(co);
			}
			out.println(clusterHistogram.size() + " entries in the histogram");

			System.out.println(new Date());
			return clusterHistogram;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// closing the connection closes its statement and result set too
			if(connection!=null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		// On a missing driver or an SQL error the list is empty, and materialize turns that into a
		// single empty noise list.
		return new ArrayList<ClusterObject<Integer>>();
	}
	
}
