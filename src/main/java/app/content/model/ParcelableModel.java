/*
 * Abstract base that only marks subclasses as Android Parcelable and adds no members of its own.
 */
package app.content.model;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {
}
