package it.welbevex.di.sax.optics;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 
 * Binary min-heap of Comparable elements: the priority queue
 * used by JOptics, where ClusterObjects compare by their
 * reachability distance.
 * 
 */
public class BinaryHeap {
	/**
	 * the heap, the children of element i at 2i+1 and 2i+2
	 */
	ArrayList<Comparable> heap = new ArrayList<Comparable>();

	/**
	 * @param o the element to add
	 */
	public void add(Comparable o) {
		heap.add(o);
		siftUp(heap.size()-1);
	}

	/**
	 * @return the least element, taken out of the heap
	 */
	public Object remove() {
		Comparable least = heap.get(0);
		Comparable last = heap.remove(heap.size()-1);
		if(!heap.isEmpty()) {
			heap.set(0, last);
			siftDown(0);
		}
		return least;
	}

	public boolean isEmpty() {
		return heap.isEmpty();
	}

	/**
	 * restores the heap order for an element whose key
	 * was lowered in place.
	 * 
	 * @param o the element whose key was lowered
	 */
	public void decrease(Comparable o) {
		siftUp(heap.indexOf(o));
	}

	protected void siftUp(int i) {
		while(i>0 && heap.get(i).compareTo(heap.get((i-1)/2))<0) {
			Collections.swap(heap, i, (i-1)/2);
			i = (i-1)/2;
		}
	}

	protected void siftDown(int i) {
		while(2*i+1<heap.size()) {
			int child = 2*i+1;
			if(child+1<heap.size() && heap.get(child+1).compareTo(heap.get(child))<0)
				child++;
			if(heap.get(child).compareTo(heap.get(i))>=0)
				return;
			Collections.swap(heap, i, child);
			i = child;
		}
	}
}
