package it.welbevex.di.sax.optics;

import java.util.HashMap;
import java.util.TreeSet;

/**
 * 
 * Priority queue used by AnotherOptics: entries leave it in
 * ascending key order, and an add with an id already queued
 * replaces that entry's key.
 * 
 */
public class UpdateQueue {

	/**
	 * An object queued under its id and key.
	 */
	public static class Entry implements Comparable<Entry> {
		double key;
		Object object;
		String id;
		long order;

		Entry(double key, Object object, String id, long order) {
			this.key = key;
			this.object = object;
			this.id = id;
			this.order = order;
		}

		public Object getObject() {
			return object;
		}

		@Override
		public int compareTo(Entry e) {
			// equal keys leave in the order they were added
			int c = Double.compare(key, e.key);
			return c!=0 ? c : Long.compare(order, e.order);
		}
	}

	TreeSet<Entry> queue = new TreeSet<Entry>();
	HashMap<String, Entry> entries = new HashMap<String, Entry>();
	long added = 0;

	/**
	 * queues object under id with the given key, replacing the
	 * entry already queued under that id.
	 * 
	 * @param key the priority, least first
	 * @param object the object to queue
	 * @param id the identifier of the object
	 */
	public void add(double key, Object object, String id) {
		Entry old = entries.get(id);
		if(old!=null)
			queue.remove(old);
		Entry e = new Entry(key, object, id, added++);
		entries.put(id, e);
		queue.add(e);
	}

	public boolean hasNext() {
		return !queue.isEmpty();
	}

	/**
	 * @return the entry of least key, taken out of the queue
	 */
	public Entry next() {
		Entry e = queue.pollFirst();
		entries.remove(e.id);
		return e;
	}
}
