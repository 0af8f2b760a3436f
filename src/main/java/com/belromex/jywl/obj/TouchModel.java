/*
 * Keeps the per-image state of a touch-edited picture: points, distances and angles recorded
 * during a gesture, three transform matrices, a bitmap and colour settings. It has no logic of its
 * own. Callers read and write every field through plain getters and setters, and the seven public
 * fields can also be reached directly. Getters return the stored objects themselves, and setters
 * keep the caller's reference. So a PointF or Matrix taken from the model and then changed alters
 * the model's state too.
 */
package com.belromex.jywl.obj;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.PointF;

import java.io.Serializable;

public class TouchModel implements Serializable
{
	//图片路径
	public String picPath;

	/**
	 * Public and also exposed through getId and setId, so both routes read and write the same int.
	 */
	public int id;

	// 这里获取手按的第一个点
	private PointF dpoint = new PointF();

	// 移动时记录的点
	private PointF moveDpoint= new PointF();

	/**
	 * Starts at (0,0) like the other points. setCenterP replaces this object with the caller's
	 * rather than copying coordinates into it.
	 */
	private PointF centerP = new PointF();

	// 图片位置与大小变换的起始点
	private PointF startP = new PointF();

	//旋转起始点
	private PointF begMoveP = new PointF();

	// 两点之间的中间值
	private PointF mid = new PointF();

	// 图片的matrix
	public Matrix matrix = new Matrix();

	/**
	 * A fresh ColorMatrix starts as the identity, so it leaves colours unchanged if applied before
	 * any caller edits or replaces it.
	 */
	private ColorMatrix mAllMatrix = new ColorMatrix();

	// 两个手指的开始距离
	float oldDist = 1f;

	// 这里用来记录距离
	float moveDist = 1f;

	// 这里是移动的时候变换的缩放位置
	float dscale = 1f;

	//起始旋转角度
	float oldRotation = 0;

	//移动旋转角度
	float moveRotation = 0;

	//图片初始旋转角度
	float imgRotation = 0f;

	/**
	 * Null until setBitmap is called. getBitmap returns whatever reference was last stored,
	 * including null.
	 */
	private Bitmap bitmap;

	// 用矩阵来进行控制
	public Matrix matrix1 = new Matrix();

	/**
	 * Both start false, and only setDraw and setMove change them.
	 */
	private boolean isDraw, isMove;

	/**
	 * Starts at 0, and setOperationType stores any int without a range check. flag, z_Index and
	 * filter behave the same way.
	 */
	private int operationType;

	//Z_Index 装饰品
	private int z_Index;

	private int flag;
	public int colorValue;

	public int brightness;

	public int contrast;

	private boolean isNewAdd;

	/**
	 * Each of the three matrices starts as its own identity Matrix. Writing into one does not
	 * affect the others unless a setter makes two fields share one object.
	 */
	private Matrix savedMatrix = new Matrix();

	private boolean zoomOrDrag;

	private int filter;

	/**
	 * This and beforMoveRotation start at 0 and are only changed through their setters.
	 */
	private float beforOldRotation = 0;

	private float beforMoveRotation = 0;

	public float getBeforMoveRotation() {
		return beforMoveRotation;
	}

	public float getBeforOldRotation() {
		return beforOldRotation;
	}

	public PointF getBegMoveP() {
		return begMoveP;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getBrightness() {
		return brightness;
	}

	public PointF getCenterP() {
		return centerP;
	}

	public int getColorValue() {
		return colorValue;
	}

	public int getContrast() {
		return contrast;
	}

	public PointF getDpoint() {
		return dpoint;
	}

	public float getDscale() {
		return dscale;
	}

	public int getFilter() {
		return filter;
	}

	public int getFlag() {
		return flag;
	}

	public int getId() {
		return id;
	}

	public float getImgRotation() {
		return imgRotation;
	}

	/**
	 * Returns the live matrix, not a copy. The same object is reachable through the public field
	 * matrix, so edits through either path are shared.
	 */
	public Matrix getMatrix() {
		return matrix;
	}

	public Matrix getMatrix1() {
		return matrix1;
	}

	public PointF getMid() {
		return mid;
	}

	public float getMoveDist() {
		return moveDist;
	}

	public PointF getMoveDpoint() {
		return moveDpoint;
	}

	public float getMoveRotation() {
		return moveRotation;
	}

	public float getOldDist() {
		return oldDist;
	}

	public float getOldRotation() {
		return oldRotation;
	}

	public int getOperationType() {
		return operationType;
	}

	public String getPicPath() {
		return picPath;
	}

	public Matrix getSavedMatrix() {
		return savedMatrix;
	}

	public PointF getStartP() {
		return startP;
	}

	public int getZ_Index() {
		return z_Index;
	}

	/**
	 * Returns the live ColorMatrix, so changes made by the caller take effect on this model
	 * without calling setmAllMatrix.
	 */
	public ColorMatrix getmAllMatrix()
	{
		return mAllMatrix;
	}

	public boolean isDraw() {
		return isDraw;
	}

	public boolean isMove() {
		return isMove;
	}

	public boolean isNewAdd() {
		return isNewAdd;
	}

	public boolean isZoomOrDrag() {
		return zoomOrDrag;
	}

	public void setBeforMoveRotation(float beforMoveRotation) {
		this.beforMoveRotation = beforMoveRotation;
	}

	public void setBeforOldRotation(float beforOldRotation) {
		this.beforOldRotation = beforOldRotation;
	}

	/**
	 * Stores the caller's PointF as is. Passing null makes getBegMoveP return null, and later
	 * changes the caller makes to that point show up here.
	 */
	public void setBegMoveP(PointF begMoveP) {
		this.begMoveP = begMoveP;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public void setCenterP(PointF centerP) {
		this.centerP = centerP;
	}

	public void setColorValue(int colorValue) {
		this.colorValue = colorValue;
	}

	public void setContrast(int contrast) {
		this.contrast = contrast;
	}

	public void setDpoint(PointF dpoint) {
		this.dpoint = dpoint;
	}

	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	public void setDscale(float dscale) {
		this.dscale = dscale;
	}

	public void setFilter(int filter) {
		this.filter = filter;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgRotation(float imgRotation) {
		this.imgRotation = imgRotation;
	}

	/**
	 * Replaces the matrix object rather than copying its values. Any Matrix previously fetched
	 * through getMatrix is no longer the model's matrix.
	 */
	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
	}

	public void setMatrix1(Matrix matrix1) {
		this.matrix1 = matrix1;
	}

	public void setMid(PointF mid) {
		this.mid = mid;
	}

	public void setMove(boolean isMove) {
		this.isMove = isMove;
	}

	public void setMoveDist(float moveDist) {
		this.moveDist = moveDist;
	}

	public void setMoveDpoint(PointF moveDpoint) {
		this.moveDpoint = moveDpoint;
	}

	public void setMoveRotation(float moveRotation) {
		this.moveRotation = moveRotation;
	}

	public void setNewAdd(boolean isNewAdd) {
		this.isNewAdd = isNewAdd;
	}

	public void setOldDist(float oldDist) {
		this.oldDist = oldDist;
	}

	public void setOldRotation(float oldRotation) {
		this.oldRotation = oldRotation;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setSavedMatrix(Matrix savedMatrix) {
		this.savedMatrix = savedMatrix;
	}

	public void setStartP(PointF startP) {
		this.startP = startP;
	}

	public void setZ_Index(int z_Index) {
		this.z_Index = z_Index;
	}

	public void setZoomOrDrag(boolean zoomOrDrag) {
		this.zoomOrDrag = zoomOrDrag;
	}

	public void setmAllMatrix(ColorMatrix allMatrix) {
		mAllMatrix = allMatrix;
	}

}
