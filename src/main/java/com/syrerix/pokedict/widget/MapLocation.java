package com.syrerix.pokedict.widget;

import android.graphics.Point;

public class MapLocation {
		public final String code;
		public final String name;
		public final Point position;
		public final String subregionId;

		/**
		 * coordinate must be "x,y" integers in original image pixels. Anything else throws. An
		 * empty subregionId is stored as null.
		 */
		public MapLocation(String name, String code, String coordinate, String subregionId) {
			this.code = code;
			this.name = name;
			String[] coordinates = coordinate.split(",");
			this.subregionId = (subregionId == null || subregionId.equals("")) ? null : subregionId;
			this.position =
					new Point(Integer.parseInt(
							coordinates[0]),
							Integer.parseInt(
									coordinates[1]));
		}
	}
