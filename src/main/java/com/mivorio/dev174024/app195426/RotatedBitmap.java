/*
 * Holds a bitmap with a rotation in degrees and derives the size of its bounding box once rotated;
 * setBitmap refreshes the width, height and scaled size.
 */
package com.mivorio.dev174024.app195426;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
	Bitmap bitmap;
	int rotation;
	
	int height, width;
	int scaledWidth, scaledHeight;

	public RotatedBitmap(Bitmap bitmap, int rotation) {
		// Kept modulo 360, so 450 becomes 90; negative inputs stay negative, as with -90.
		this.rotation = rotation % 360;
		setBitmap(bitmap);
	}
	
	public final int getRotation() {
		return rotation % 360;
	}
	
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// With a null bitmap the sizes keep their earlier values.
		if (this.bitmap != null) {
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
			
			computeSize();
		}
	}
	
	/**
	 * Maps the bitmap's rectangle through the rotation and keeps its bounding box; a 200x100
	 * bitmap at 90 degrees gives a box 100 wide and 200 tall.
	 */
	final void computeSize() {
		Matrix localMatrix = new Matrix();
		localMatrix.preTranslate(-(this.width / 2), -(this.height / 2));
		localMatrix.postRotate(rotation);
		localMatrix.postTranslate(this.width / 2, this.width / 2);
		
		RectF rectF = new RectF(0.0F, 0.0F, this.width,	this.height);
		
		localMatrix.mapRect(rectF);
		
		scaledWidth = (int)rectF.width();
		scaledHeight = (int)rectF.height();
	}

}
