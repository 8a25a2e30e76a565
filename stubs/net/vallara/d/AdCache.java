// Part of the ad SDK stand-in: the loaded ads of one kind, kept per placement. Preloading makes
// new ads (no network here); fetching hands them out, oldest first.
package net.vallara.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AdCache<T> {
    private final Map<String, List<T>> ads = new HashMap<>();

    protected abstract T newAd(String placement);

    /** Preloads count new ads for the placement. */
    public synchronized void a(int count, String placement) {
        List<T> loaded = ads.computeIfAbsent(placement, p -> new ArrayList<>());
        for (int i = 0; i < count; i++) {
            loaded.add(newAd(placement));
        }
    }

    /** Removes and returns up to count loaded ads of the placement; an empty list when none. */
    public synchronized List<T> a(String placement, int count) {
        List<T> loaded = ads.getOrDefault(placement, new ArrayList<>());
        List<T> taken = new ArrayList<>(loaded.subList(0, Math.min(count, loaded.size())));
        loaded.removeAll(taken);
        return taken;
    }
}
