/*
 * A static catalogue of clock choices. Two builders return analog and digital DigitalClockModel
 * lists, allModels returns the fixed wallpaper entries followed by whatever extraModels holds, and
 * clockModels lists ClockTheme entries. It also holds process-wide mutable settings and the string
 * keys for a clock's id and type. Each builder makes a new ArrayList per call, so a caller can
 * change its list without affecting later calls.
 */
package app.clock;

import app.clock.ui.ClockType;

import kotlin.collections.CollectionsKt;

import widget.ClockTheme;

import java.util.ArrayList;
import java.util.List;

public abstract class ClockCatalog {
   /**
    * Fifteen entries with ids 1 to 15 and wallpaperId equal to the id. Each background is the same
    * resource as the allModels WallpaperItem with that id, so id 9 pairs with WallpaperItem 9.
    */
   public static ArrayList<DigitalClockModel> analogModels() {
      ArrayList<DigitalClockModel> models = new ArrayList<>();
      models.add(new DigitalClockModel(1, 1, 2131231109, 2131231130, ClockType.Analog));
      models.add(new DigitalClockModel(2, 2, 2131231110, 2131231139, ClockType.Analog));
      models.add(new DigitalClockModel(3, 3, 2131231111, 2131231140, ClockType.Analog));
      models.add(new DigitalClockModel(4, 4, 2131231112, 2131231141, ClockType.Analog));
      models.add(new DigitalClockModel(5, 5, 2131231113, 2131231142, ClockType.Analog));
      models.add(new DigitalClockModel(6, 6, 2131231114, 2131231143, ClockType.Analog));
      models.add(new DigitalClockModel(7, 7, 2131231115, 2131231144, ClockType.Analog));
      models.add(new DigitalClockModel(8, 8, 2131231116, 2131231145, ClockType.Analog));
      models.add(new DigitalClockModel(9, 9, 2131231101, 2131231131, ClockType.Analog));
      models.add(new DigitalClockModel(10, 10, 2131231102, 2131231132, ClockType.Analog));
      models.add(new DigitalClockModel(11, 11, 2131231103, 2131231133, ClockType.Analog));
      models.add(new DigitalClockModel(12, 12, 2131231104, 2131231134, ClockType.Analog));
      models.add(new DigitalClockModel(13, 13, 2131231105, 2131231135, ClockType.Analog));
      models.add(new DigitalClockModel(14, 14, 2131231106, 2131231136, ClockType.Analog));
      models.add(new DigitalClockModel(15, 15, 2131231107, 2131231137, ClockType.Analog));
      return models;
   }

   /**
    * Eleven entries, ids 1 to 11, that reuse the backgrounds of wallpaper ids 1 to 11 in the same
    * pairing as the analog list.
    */
   public static ArrayList<DigitalClockModel> digitalModels() {
      ArrayList<DigitalClockModel> models = new ArrayList<>();
      models.add(new DigitalClockModel(1, 1, 2131231157, 2131231130, ClockType.Digital));
      models.add(new DigitalClockModel(2, 2, 2131231160, 2131231139, ClockType.Digital));
      models.add(new DigitalClockModel(3, 3, 2131231161, 2131231140, ClockType.Digital));
      models.add(new DigitalClockModel(4, 4, 2131231162, 2131231141, ClockType.Digital));
      models.add(new DigitalClockModel(5, 5, 2131231163, 2131231142, ClockType.Digital));
      models.add(new DigitalClockModel(6, 6, 2131231164, 2131231143, ClockType.Digital));
      models.add(new DigitalClockModel(7, 7, 2131231165, 2131231144, ClockType.Digital));
      models.add(new DigitalClockModel(8, 8, 2131231166, 2131231145, ClockType.Digital));
      models.add(new DigitalClockModel(9, 9, 2131231167, 2131231131, ClockType.Digital));
      models.add(new DigitalClockModel(10, 10, 2131231158, 2131231132, ClockType.Digital));
      models.add(new DigitalClockModel(11, 11, 2131231159, 2131231133, ClockType.Digital));
      return models;
   }

   // The set-wallpaper screen's names for the lists and intent keys above.
   public static ArrayList<DigitalClockModel> analogClocks() {
      return analogModels();
   }

   public static ArrayList<DigitalClockModel> digitalClocks() {
      return digitalModels();
   }

   public static ArrayList<WallpaperItem> wallpapers() {
      return allModels();
   }

   /**
    * Same string as clockIdKey, so either constant reads and writes the same extra.
    */
   public static final String iEffect = "clockId";

   /**
    * Same string as clockTypeKey, so the two are interchangeable.
    */
   public static final String mode = "clockType";

   /**
    * The fifteen fixed entries come first, then every element of extraModels in its order at call
    * time. addAll copies the references into the new list, so later changes to extraModels don't
    * reach a list already returned.
    */
   public static ArrayList<WallpaperItem> allModels() {
      ArrayList<WallpaperItem> models = new ArrayList<>();
      models.add(new WallpaperItem(1, 2131231130));
      models.add(new WallpaperItem(2, 2131231139));
      models.add(new WallpaperItem(3, 2131231140));
      models.add(new WallpaperItem(4, 2131231141));
      models.add(new WallpaperItem(5, 2131231142));
      models.add(new WallpaperItem(6, 2131231143));
      models.add(new WallpaperItem(7, 2131231144));
      models.add(new WallpaperItem(8, 2131231145));
      models.add(new WallpaperItem(9, 2131231131));
      models.add(new WallpaperItem(10, 2131231132));
      models.add(new WallpaperItem(11, 2131231133));
      models.add(new WallpaperItem(12, 2131231134));
      models.add(new WallpaperItem(13, 2131231135));
      models.add(new WallpaperItem(14, 2131231136));
      models.add(new WallpaperItem(15, 2131231137));
      models.addAll(extraModels);
      return models;
   }
   /**
    * Mutable static shared across the process, starting at 0.
    */
   public static int clockCount = 0;

   public static final String clockIdKey = "clockId";

   public static final boolean isDefault = true;

   /**
    * Process-wide flag that stays false until some caller sets it.
    */
   public static boolean isEnabled = false;

   /**
    * Process-wide index that starts at 0 and can be changed by any caller.
    */
   public static int selectedIndex = 0;

   public static final String clockTypeKey = "clockType";

   /**
    * final pins only the reference, so the contents can change. Every entry is appended to each
    * allModels result, and a caller reading that result as WallpaperItem fails with
    * ClassCastException on any other kind of object.
    */
   public static final ArrayList extraModels = new ArrayList();

   /**
    * Order follows the array, not the first constructor argument (2 to 8, then 14, 1, 9, 13, 10,
    * 11, 12, 15), so a lookup by that value must search. clockList is declared after this and
    * aliases the same list; static fields initialise top to bottom, so clockList placed above
    * would be null.
    */
   public static final List<ClockTheme> clockModels = CollectionsKt.listOf(new ClockTheme[]{
           new ClockTheme(2, 2131231471, 2131231563, 2131231548, 2131231578),
           new ClockTheme(3, 2131231469, 2131231561, 2131231546, 2131231576),
           new ClockTheme(4, 2131231472, 2131231564, 2131231549, 2131231579),
           new ClockTheme(5, 2131231468, 2131231560, 2131231545, 2131231575),
           new ClockTheme(6, 2131231473, 2131231565, 2131231550, 2131231580),
           new ClockTheme(7, 2131231474, 2131231566, 2131231551, 2131231581),
           new ClockTheme(8, 2131231461, 2131231553, 2131231538, 2131231568),
           new ClockTheme(14, 2131231475, 2131231497, 2131231322, 2131231655),
           new ClockTheme(1, 2131231476, 2131231567, 2131231552, 2131231582),
           new ClockTheme(9, 2131231462, 2131231554, 2131231539, 2131231569),
           new ClockTheme(13, 2131231463, 2131231555, 2131231540, 2131231570),
           new ClockTheme(10, 2131231464, 2131231556, 2131231541, 2131231571),
           new ClockTheme(11, 2131231465, 2131231557, 2131231542, 2131231572),
           new ClockTheme(12, 2131231466, 2131231558, 2131231543, 2131231573),
           new ClockTheme(15, 2131231467, 2131231559, 2131231544, 2131231574)
   });

   /** The clock looks under the name the digital clock drawer reads them by. */
   public static final List<ClockTheme> clockList = clockModels;
}
