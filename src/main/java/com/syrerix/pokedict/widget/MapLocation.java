package com.syrerix.pokedict.widget;

import android.graphics.Point;

public class MapLocation {
		public final String code;
		public final String name;
		public final Point position;
		public final String iconName;

		/**
		 * coordinate must be "x,y" integers in original image pixels. Anything else throws. An
		 * empty iconName is stored as null.
		 */
		public MapLocation(String name, String code, String coordinate, String iconName) {
			this.code = code;
			this.name = name;
			String[] coordinates = coordinate.split(",");
			this.iconName = (iconName == null || iconName.equals("")) ? null : iconName;
			this.position =
					new Point(Integer.parseInt(
							coordinates[0]),
							Integer.parseInt(
									coordinates[1]));
		}
	}
