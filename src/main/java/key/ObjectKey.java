/*
 * Turns any non-null object into a cache Key: equals and hashCode delegate to the wrapped object,
 * while the disk cache digest is fed the bytes of its toString() in CHARSET.
 */
package key;

import androidx.annotation.NonNull;

import util.Preconditions;
import cache.Key;

import java.security.MessageDigest;

/**
 * @desc 当前类用于包装一个对象生成 key
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object object) {
        // equals, hashCode and the digest all dereference object without a null check, which is
        // why a non-null object is required here.
        this.object = Preconditions.checkNotNull(object);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Only another ObjectKey can be equal; a raw object equal to the wrapped one is not.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
