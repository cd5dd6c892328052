/*
 * Parcelable copy of a Camera.Face, so a detected face can be sent between processes. The
 * Camera.Face constructor copies references rather than making new objects, so the Rect and Points
 * are shared with the source face until parceled. writeToParcel and the Parcel constructor use the
 * same field order (rect, score, id, left eye, right eye, mouth) and must change together.
 */
package android.lamy.media.camera;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Parcel;
import android.os.Parcelable;

public class IFace implements Parcelable {
    public Rect rect;
    public int score;
    /**
     * Stays -1 until it is set from a face or a parcel.
     */
    public int id = -1;
    public Point leftEye = null;
    public Point rightEye = null;
    public Point mouth = null;

    public IFace(Camera.Face face) {
        this.id = face.id;
        this.leftEye = face.leftEye;
        this.mouth = face.mouth;
        this.rect = face.rect;
        this.score = face.score;
        this.rightEye = face.rightEye;
    }

    protected IFace(Parcel in) {
        rect = in.readParcelable(Rect.class.getClassLoader());
        score = in.readInt();
        id = in.readInt();
        leftEye = in.readParcelable(Point.class.getClassLoader());
        rightEye = in.readParcelable(Point.class.getClassLoader());
        mouth = in.readParcelable(Point.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, so a face whose eye and mouth points are null comes back
        // with those fields still null.
        dest.writeParcelable(rect, flags);
        dest.writeInt(score);
        dest.writeInt(id);
        dest.writeParcelable(leftEye, flags);
        dest.writeParcelable(rightEye, flags);
        dest.writeParcelable(mouth, flags);
    }

    public static final Creator<IFace> CREATOR = new Creator<IFace>() {
        @Override
        public IFace createFromParcel(Parcel in) {
            return new IFace(in);
        }

        @Override
        public IFace[] newArray(int size) {
            return new IFace[size];
        }
    };
}
