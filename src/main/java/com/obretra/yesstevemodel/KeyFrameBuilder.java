/*
 * Turns a list of bounds pairs into key-frame calculators, one per pair and in the same order.
 * Every pair is built with the rotation flag first. Then each frame is made by a KeyFrameType,
 * which gets the whole list and the frame's index.
 */
package com.obretra.yesstevemodel;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

public class KeyFrameBuilder {
	/**
	 * ReferenceArrayList.wrap uses the given array as the list's backing store without copying it.
	 */
	public static List<AbstractOffsetCalculator> buildKeyFrames(BoundsPair[] boundsPairs, boolean rotation) {
		return buildKeyFrames(ReferenceArrayList.wrap(boundsPairs), rotation);
	}

	public static List<AbstractOffsetCalculator> buildKeyFrames(List<BoundsPair> boundsPairs, boolean rotation) {
		// All pairs are built before any frame is created, because buildKeyFrame receives the
		// whole list and not only pair i.
		for (BoundsPair boundsPair : boundsPairs) {
			boundsPair.build(rotation);
		}
		AbstractOffsetCalculator[] keyFrames = new AbstractOffsetCalculator[boundsPairs.size()];
		for (int i = 0; i < boundsPairs.size(); i++) {
			BoundsPair boundsPair = boundsPairs.get(i);
			// Non-step entries take their type from the previous pair; the first entry always
			// uses its own.
			KeyFrameType keyFrameType = (boundsPair.getLerpMode() != KeyFrameType.STEP && i != 0) ? boundsPairs.get(i - 1).getLerpMode() : boundsPair.getLerpMode();
			keyFrames[i] = keyFrameType.buildKeyFrame(boundsPairs, i);
		}
		// The result list wraps the calculator array directly and holds one entry per input pair.
		return ReferenceArrayList.wrap(keyFrames);
	}
}
