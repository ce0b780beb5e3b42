// Stand-in for SmartBrainLib's SBLShufflingList: a list of weighted entries that can be shuffled by weight.
package net.tslat.smartbrainlib.object;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class SBLShufflingList<T> implements Iterable<T> {
    private record Entry<T>(T value, int weight) {
    }

    private final List<Entry<T>> entries = new ArrayList<>();

    public SBLShufflingList<T> add(T value, int weight) {
        entries.add(new Entry<>(value, weight));
        return this;
    }

    public T get(int index) {
        return entries.get(index).value();
    }

    public int size() {
        return entries.size();
    }

    /** Reorders the entries at random, heavier ones more likely first. */
    public SBLShufflingList<T> shuffle() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        List<Double> keys = new ArrayList<>();
        for (Entry<T> entry : entries) keys.add(Math.pow(random.nextDouble(), 1.0 / Math.max(1, entry.weight())));
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) order.add(i);
        order.sort(Comparator.comparingDouble(keys::get).reversed());
        List<Entry<T>> shuffled = new ArrayList<>();
        for (int i : order) shuffled.add(entries.get(i));
        entries.clear();
        entries.addAll(shuffled);
        return this;
    }

    @Override
    public Iterator<T> iterator() {
        return entries.stream().map(Entry::value).iterator();
    }
}
