package com.syrerix.pokedict.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrerix.pokedict.MainActivity;
import com.syrerix.pokedict.R;
import com.syrerix.pokedictlib.assets.AssetUtils;
import com.syrerix.pokedictlib.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Utility functions to make display easier.
 *
 */
public class DisplayUtils {

    /**
     * One toast is kept across calls so showToast can cancel the previous one before showing the
     * next.
     */
    private static Toast toast = null;

    /**
     * Returns values for a column in the type effectiveness table.
     *
     * @param damageTaken percentage of damage taken (0, 25, 50, 100, 200, 400)
     * @return text, colours and effectiveness label for the column
     */
    public static ContentValues getEffectivenessValues(Context context, int damageTaken) {
        // These defaults apply to any damageTaken not handled below: empty text and label, and
        // white text on a fully transparent background.
        String text = "";
        int textColor = Color.WHITE;
        int bgColor = Color.TRANSPARENT;
        String effectiveness = "";
        ContentValues values = new ContentValues();

        // Set values based on damage value
        switch(damageTaken) {
            case 0:
                text = "0";
                bgColor = context.getResources().getColor(R.color.damage_taken_0);
                effectiveness = context.getString(R.string.no_effect);
                break;

            case 25:
                text = "\u00BC"; // 1/4
                bgColor = context.getResources().getColor(R.color.damage_taken_25);
                effectiveness = context.getString(R.string.not_very_effective);
                break;

            case 50:
                text = "\u00BD"; // 1/2
                bgColor = context.getResources().getColor(R.color.damage_taken_50);
                effectiveness = context.getString(R.string.not_very_effective);
                break;

            case 100:
                text = "1";
                // Neutral damage gets grey text and keeps the transparent background instead of a
                // colour resource.
                textColor = 0xFFA0A0A0;
                bgColor = Color.TRANSPARENT;
                effectiveness = context.getString(R.string.normal);
                break;

            case 200:
                text = "2";
                bgColor = context.getResources().getColor(R.color.damage_taken_200);
                effectiveness = context.getString(R.string.super_effective);
                break;

            case 400:
                text = "4";
                bgColor = context.getResources().getColor(R.color.damage_taken_400);
                effectiveness = context.getString(R.string.super_effective);
                break;
        }

        // Add each of these values to the ContentValues collection
        values.put("text", text);
        // Colours are stored as ARGB ints, so read them back with getAsInteger.
        values.put("bgColor", bgColor);
        values.put("textColor", textColor);
        values.put("effectiveness", effectiveness);

        return values;
    }

    /**
     * Returns a type badge TextView; if a container view is given, the badge
     * replaces its children.
     *
     */
    public static TextView createTypeBadge(Context context, String type, String imageName, View view) {
        // Both catch blocks only print the exception. badge may come back partly set up, or null if
        // the TextView constructor itself threw.
        TextView badge = null;
        try {
            badge = new TextView(context);
            try {
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                badge.setTypeface(badge.getTypeface(), Typeface.BOLD);
                badge.setSingleLine(true);
                badge.setGravity(Gravity.CENTER);
                badge.setTextColor(Color.WHITE);
                badge.setText(type);
                badge.setShadowLayer(1, 0, 1, 0xFF333333);
                LinearLayout.LayoutParams lpr = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lpr.setMargins(2, 0, 2, 0);
                badge.setLayoutParams(lpr);
                // getIdentifier returns 0 when there is no "type_" drawable for imageName, and
                // setBackgroundResource(0) then leaves the badge with no background.
                int imageRes = context.getResources().getIdentifier(
                        "type_" + imageName, "drawable", context.getPackageName());
                badge.setBackgroundResource(imageRes);
                if (view != null) {
                    // The container must be a ViewGroup. Otherwise the cast throws, the exception
                    // is printed, and the badge is returned unattached.
                    ViewGroup container = (ViewGroup) view;
                    container.removeAllViews();
                    container.addView(badge);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return badge;
    }

    /**
     * Set an icon based on the file's location in assets along with the desired
     * icon to use in case the file could not be loaded.
     *
     * @param file file name in assets to attempt loading
     * @param width desired width for icon
     * @param height desired height for icon
     * @param iconID default id to use if icon fails to load
     * @return boolean for whether setting from assets succeeded
     */
    public static Boolean setIconFromAssets(TextView view, String file, int width, int height, int iconID) {
        // true is also returned when the fallback icon is used. false means only that reading the
        // asset threw an IOException.
        Boolean result = false;
        try {
            Context context = view.getContext();

            // Load the icon from assets if the file is there
            if (AssetUtils.exists(context, file)) {
                InputStream in = context.getAssets().open(file);
                Drawable d = Drawable.createFromStream(in, null);
                in.close();
                // setBounds takes right and bottom, not sizes. A freshly created drawable starts
                // at 0,0, so width and height become its drawn size.
                d.setBounds(d.getBounds().left, d.getBounds().top, width, height);
                // setCompoundDrawables uses the bounds set above, unlike the intrinsic-size
                // variant used for the fallback.
                view.setCompoundDrawables(d, null, null, null);
            } else {
                // Not in assets, load default
                view.setCompoundDrawablesWithIntrinsicBounds(iconID, 0, 0, 0);
            }
            result = true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return result;
    }

    /**
     * Formats a number as its official dex number, with leading 0s
     */
    public static String formatDexNumber(String number) {
        // "7" becomes "#007" and "151" becomes "#151". Longer numbers keep all their digits, and
        // non-numeric input throws NumberFormatException.
        return "#" + String.format("%03d", Integer.parseInt(number));
    }

    /**
     * Resolves an item's image name: a machine such as "tm05" becomes "tm-"
     * followed by the identifier the database returns for its move; numbered
     * data-card names lose their number first.
     * @param itemId ID passed to the machine query
     * @param itemIdentifier the item's identifier
     * @param db the database to query
     * @return the image name
     */
    public static String resolveItemImageName(String itemId, String itemIdentifier, SQLiteDatabase db) {
        // Only a whole name like "data-card-03" matches, and it becomes "data-card". That result
        // never matches the machine pattern below.
        Matcher m = Pattern.compile("data-card-[0-9]+").matcher(itemIdentifier);
        String imageName = itemIdentifier;
        if(m.matches()) {
            imageName = imageName.replaceAll("-[0-9]+$", "");
        }
        // matches requires the whole name, so "tm05" qualifies but "tm05-x" does not.
        m = Pattern.compile("(tm|hm)[0-9]+").matcher(imageName);
        if(m.matches()) {
            // This is a machine
            Cursor c = db.rawQuery(MainActivity.gsv(11) + MainActivity.gsv(12) +
                MainActivity.gsv(13) + MainActivity.gsv(14), new String[]{itemId});
            // With no row, the name stays e.g. "tm05". With a row, the trailing digits become one
            // "-", so "hm01" becomes "hm-" plus the identifier.
            if (c.moveToFirst()) {
                imageName = imageName.replaceAll("[0-9]+$", "-");
                imageName += c.getString(c.getColumnIndex("identifier"));
            }
            c.close();
        }
        return imageName;
    }

    /**
     * Adds type views to the provided LinearLayout containing the
     * provided Pokemon's types and returns the types joined with "/".
     *
     */
    public static String addTypeViews(String pokemon, SQLiteDatabase db, LinearLayout typesContainer) {
        // Clear already-added types
        typesContainer.removeAllViews();
        // pokemon is the only bound argument. Badges are added in the order the rows come back.
        Cursor types = db.rawQuery(MainActivity.gsv(15) + MainActivity.gsv(16) +
                MainActivity.gsv(17), new String[]{pokemon});
        String typeText = "";
        // If there are no rows, the container stays empty and "" is returned.
        while (types.moveToNext()) {
            String type = types.getString(types.getColumnIndex("name"));
            TextView badge = createTypeBadge(typesContainer.getContext(), 
                    type, types.getString(types.getColumnIndex("identifier")), null);
            typesContainer.addView(badge);
            // Add the current type to the list of full types (for page title)
            typeText += (!typeText.equals("") ? "/" : "") + type;
        }
        types.close();
        return typeText;
    }

    /**
     * Shows a toast at the bottom of the screen.
     * @param context context to show the toast in
     * @param message text of the toast
     */
    public static void showToast(Context context, String message) {
        // Cancelling the previous toast keeps rapid calls from queuing several toasts.
        if (toast != null) {
            toast.cancel();
        }

        // Show the new toast
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Lists the locations per version; versions of the same version group
     * with the same locations share one row.
     * @param target LinearLayout to add rows to
     * @param versions Cursor with version_id and location columns
     * @param db the database to query
     */
    public static void populateVersionList(LinearLayout target, Cursor versions, SQLiteDatabase db) {
        LayoutInflater inflater = LayoutInflater.from(target.getContext());
        // Clearing first keeps each child index in target equal to the matching index in
        // listedVersions.
        target.removeAllViews();
        // Each key is "versionGroupId-locations". It is added together with its row, so its index
        // is also that row's child index.
        ArrayList<String> listedVersions = new ArrayList<String>(); // Track already-listed version groups
        HashMap<Integer,ArrayList<String>> versionMap = new HashMap<Integer,ArrayList<String>>();

        // Populate map from version ID to its locations
        while (versions.moveToNext()) {
            // version_id may hold several comma-separated ids, so "1,2" adds the location to both
            // 1 and 2. A non-numeric part throws NumberFormatException.
            String version = versions.getString(versions.getColumnIndex("version_id"));
            String location = versions.getString(versions.getColumnIndex("location"));
            for (String s : version.split(",")) {
                Integer v = Integer.parseInt(s);
                if (versionMap.containsKey(v)) {
                    // A location is listed once per version, in the order it first appears.
                    if (versionMap.get(v).indexOf(location) == -1) {
                        versionMap.get(v).add(location);
                    }
                } else {
                    ArrayList<String> locations = new ArrayList<String>();
                    locations.add(location);

                    versionMap.put(v, locations);
                }
            }
        }

        // The passed cursor is closed here, so the caller must not reuse it.
        versions.close();

        // Sort version IDs so they are ascending; this ensures they appear in correct order
        TreeSet<Integer> sortedVersions = new TreeSet<Integer>(new VersionIdComparator());
        sortedVersions.addAll(versionMap.keySet());
        Integer[] versionIds = sortedVersions.toArray(new Integer[sortedVersions.size()]);

        // Retrieve versions and their groups
        Cursor versionGroups = db.rawQuery(MainActivity.gsv(10), null);
        // Maps each version id to its version group id and name. A later row for the same version
        // overwrites an earlier one.
        HashMap<Integer,String[]> versionGroupMap = new HashMap<Integer,String[]>(); // VersionID => [VersionGroupID, Name]

        while (versionGroups.moveToNext()) {
            int version = versionGroups.getInt(versionGroups.getColumnIndex("version_id"));
            String[] versionGroup = {
                    versionGroups.getString(versionGroups.getColumnIndex("version_group_id")),
                    versionGroups.getString(versionGroups.getColumnIndex("name"))
            };
            versionGroupMap.put(version, versionGroup);
        }
        versionGroups.close();

        // Add versions and their locations in correct order to target
        for (Integer id : versionIds) {
            // Every version id read from versions must be present here; otherwise get returns null
            // and this line throws.
            String vgId = versionGroupMap.get(id)[0];
            String vName = versionGroupMap.get(id)[1];
            String location = StringUtils.join(versionMap.get(id), ", ");
            // Versions share a row only when both the group and the joined location list are
            // equal. Their names are then stacked on separate lines in the title.
            int currentIdx = listedVersions.indexOf(vgId + "-" + location);
            // Add version group if it doesn't exist
            if (currentIdx == -1) {
                // Inflate the row and set values
                View newRow = inflater.inflate(R.layout.simple_list_item_1, null);
                ((TextView) newRow.findViewById(R.id.TVTitle)).setText(vName);
                ((TextView) newRow.findViewById(R.id.TVDescription)).setText(location);
                target.addView(newRow);
                listedVersions.add(vgId + "-" + location);
            } else {
                // Append current name to the existing row's title
                TextView titleView = (TextView) target.getChildAt(currentIdx).findViewById(R.id.TVTitle);
                String currentTitle = titleView.getText() + System.getProperty("line.separator") + vName;
                titleView.setText(currentTitle);
            }
        }
    }

    /**
     * Sets the ImageView for the class of a class widget.
     *
     */
    public static void setClassIcon(String characteristicId, View view) {
        try {
            // A view with no IVClass child, or one that is not an ImageView, ends in a printed
            // exception.
            ImageView icon = (ImageView) view.findViewById(R.id.IVClass);
            setClassIconView(characteristicId, icon);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the ImageView for the class of a class widget.
     *
     */
    public static void setClassIconView(String characteristicId, ImageView view) {
        try
        {
            Context context = view.getContext();
            // getIdentifier returns 0 when no "icon_class_" drawable exists for characteristicId.
            int imageRes = context.getResources().getIdentifier(
                    "icon_class_" + characteristicId, "drawable",
                    context.getPackageName());
            view.setImageResource(imageRes);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a string array with the percentages (male first, female second)
     * based on the gender rate and format "xx.x%".
     */
    public static String[] getGenderPercentages(int genderRate) {
        // genderRate counts eighths female: 1 gives "87.5%" male and "12.5%" female, and 8 gives
        // "0%" and "100%". Only a trailing ".0" is dropped, and Locale.US keeps the dot as the
        // decimal separator.
        float femalePercent = (genderRate / 8f) * 100f;
        // Format the female percentage, drop ".0" portion
        String femaleFormatted = String.format(Locale.US, "%.1f", femalePercent).replaceAll("\\.0$", "") + "%";
        // Format the male percentage, drop ".0" portion
        String maleFormatted = String.format(Locale.US, "%.1f", 100 - femalePercent).replaceAll("\\.0$", "") + "%";
        // Return array with male first and female second
        return new String[]{ maleFormatted, femaleFormatted };
    }

    /**
     * Returns a formatted string for a height value in decimetres.
     *
     * @param decimetres value to convert and format
     */
    public static String formatHeight(int decimetres) {
        // For example, 17 dm is 1.70 m, which is 66.93 in, so the result is 5'6.9" (1.70 m).
        float meters = decimetres / 10f;
        float inches = meters / 0.0254f;
        float feet = inches / 12f;
        inches = inches % 12f;
        return String.format(Locale.US, "%d'%.1f\" (%.2f m)", (int) feet, inches, meters);
    }

    /**
     * Returns a formatted string for a weight value in hectograms.
     *
     * @param hectograms value to convert and format
     */
    public static String formatWeight(int hectograms) {
        // 0.00220462 × 100 is 0.220462 lb per hectogram, so 69 hg formats as "15.2 lbs (6.9 kg)".
        float pounds = hectograms * 0.00220462f * 100f;
        float kilograms = hectograms / 10f;
        return String.format(Locale.US, "%.1f lbs (%.1f kg)", pounds, kilograms);
    }
}
