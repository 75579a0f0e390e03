/*
 * Recycles linked delivery records through one shared, capped pool so posting an event need not
 * allocate a new one. Callers take a record with obtainPendingPost, may chain records through
 * next, and give each back with releasePendingPost after delivery; every access to the shared list
 * happens under its lock.
 */
package org.greenrobot.eventbus;

import java.util.ArrayList;
import java.util.List;

final class PendingPost {
    private final static List<PendingPost> pool = new ArrayList<>();

    Object event;
    Subscription subscription;
    PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    /**
     * References are cleared before pooling so a parked record keeps no event or subscriber
     * reachable; once 10000 records are pooled, further ones are simply dropped.
     */
    static void releasePendingPost(PendingPost pendingPost) {
        pendingPost.event = null;
        pendingPost.subscription = null;
        pendingPost.next = null;
        synchronized (pool) {
            // Don't let the pool grow indefinitely
            if (pool.size() < 10000) {
                pool.add(pendingPost);
            }
        }
    }

    static PendingPost obtainPendingPost(Subscription subscription, Object event) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                // Taking the last element means the ArrayList shifts nothing on removal.
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        // Reached only when the pool was empty, and the allocation runs outside the lock.
        return new PendingPost(event, subscription);
    }

}
