/*
 * Captures what the main methods of TestKMedoids and TestBisectingKMedoids print, reads it into a
 * map from each centroid's text to its member lines, and checks the result. For the first program
 * it expects three fixed groups of numbers. For the second it expects 30 distinct points, each
 * within 30 of its centroid, with centroids more than 30 apart.
 */
package it.welbevex.di.sax.kmedoids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Runs the two programs of this package and reads the clusters they print.
 */
public class ProgramsTest {

	/**
	 * @return what main printed: each centroid line's text after "Centroid: " with the
	 * trimmed text of the member lines that follow it
	 */
	HashMap<String, ArrayList<String>> run(Runnable main) {
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush sends every println into the buffer, and the finally block restores the real
		// stdout even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			main.run();
		} finally {
			System.setOut(stdout);
		}
		HashMap<String, ArrayList<String>> clusters = new HashMap<String, ArrayList<String>>();
		ArrayList<String> members = null;
		// Output must open with a centroid line, because members stays null until one is read.
		for(String line : printed.toString().split("\n")) {
			if(line.startsWith("Centroid: ")) {
				members = new ArrayList<String>();
				clusters.put(line.substring("Centroid: ".length()).trim(), members);
			} else if(!line.isBlank()) {
				members.add(line.trim());
			}
		}
		return clusters;
	}

	@Test
	public void testKMedoidsPrintsTheThreeClusters() {
		HashMap<String, ArrayList<String>> clusters = run(() -> TestKMedoids.main(new String[0]));
		// Comparing sets of sets ignores the order of clusters and of members; which object is
		// centroid is checked separately below.
		HashSet<HashSet<String>> memberSets = new HashSet<HashSet<String>>();
		for(ArrayList<String> members : clusters.values())
			memberSets.add(new HashSet<String>(members));
		assertEquals(new HashSet<HashSet<String>>(Arrays.asList(
				new HashSet<String>(Arrays.asList("10", "20", "25", "60", "90", "100", "120")),
				new HashSet<String>(Arrays.asList("590", "600", "620")),
				new HashSet<String>(Arrays.asList("1000", "1020", "1025", "1040", "1070", "1200")))),
				memberSets);
		assertTrue(clusters.get("60").contains("10"));
		assertTrue(clusters.get("600").contains("590"));
	}

	@Test
	public void testBisectingKMedoidsPrintsRoundClustersOfEveryPoint() {
		HashMap<String, ArrayList<String>> clusters = run(() -> TestBisectingKMedoids.main(new String[0]));
		ArrayList<Point> centroids = new ArrayList<Point>();
		HashSet<Point> members = new HashSet<Point>();
		int lines = 0;
		for(String c : clusters.keySet()) {
			Point centroid = point(c);
			centroids.add(centroid);
			for(String m : clusters.get(c)) {
				lines++;
				members.add(point(m));
				assertTrue(m, centroid.distance(point(m))<=30);
			}
		}
		// Lines counts every member line and members only distinct points, so both being 30 means
		// no point is printed twice.
		assertEquals(30, lines);
		assertEquals(30, members.size());
		for(Point a : centroids)
			for(Point b : centroids)
				assertTrue(a+" "+b, a==b || a.distance(b)>30);
	}

	static Point point(String printed) {
		// Takes the first x=..,y=.. pair, which is the form Point.toString prints, such as
		// java.awt.Point[x=3,y=4].
		Matcher m = Pattern.compile("x=(\\d+),y=(\\d+)").matcher(printed);
		assertTrue(printed, m.find());
		return new Point(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
	}
}
