/*
 * Plain holder for one face result: two JPEG byte arrays, a bounding box, an age and a gender
 * value.
 */
package android.lamy.ai;

public class FaceObject {

    public byte[] mSnapImageJpgData;
    public byte[] mFaceImageJpgData;
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mAge;
    public int mGender;

    /**
     * Maps x1 and y1 to left and top, and x2 and y2 to right and bottom; the arrays are stored as
     * given.
     */
    public FaceObject(byte[] snapImageJpg, byte[] faceImageJpg, int x1, int y1, int x2, int y2, int age, int gender) {
        mSnapImageJpgData = snapImageJpg;
        mFaceImageJpgData = faceImageJpg;
        mLeft = x1;
        mTop = y1;
        mRight =  x2;
        mBottom = y2;
        mAge = age;
        mGender = gender;
    }

}
