// MakeAni: writes the app's animation data and its placeholder art.
//
//   src/main/resources/res/drawable/jj.jAni  the node/page/frame/layer data read by
//                                            JavaPhoneAnimation.LoadAni (class-path resource)
//   src/main/res/drawable/<name>.png         one flat placeholder per image name in jj.jAni
//   src/main/res/drawable/icon.png           the launcher icon
//
// Rerun from the repository root after editing the tables below:   java tools/MakeAni.java
//
// File format (big-endian): short sectionCount, then sections opened by a tag byte:
// 1 image names (short n; per name short len + 1 byte per char, "name.png"), 3 index tables
// (short n + n shorts m_SIndex, short n + n shorts m_EIndex), 6 layers (short n; per layer short
// len + len shorts), 4 frame delays (short n + n bytes; last, since it is read with read()).
// Index entries: nodes 0..8, then pages, then frames. m_SIndex/m_EIndex give an entry's first
// and last child (inclusive): a node's pages, a page's frames, a frame's layers.
// Every layer is type 1 (image): {1, image, x, y, clipX, clipY, w, h}; each PNG is w x h.
// Layers that are only hit boxes or geometry (never drawn) use the 8x8 image "spare".
// Screen: 1280 x 752, y down. Controls shared by all pages: tree button bottom-right
// (1,0,0,3), side-menu button top-left (5,0,0,5), tabs in a row at the top.

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Builds the whole animation as nested arrays (node, page, frame, layer), with every image name
 * registered through img, which hands out indices. main then flattens the tree into inclusive
 * first and last child tables, writes them with the names and layers, and draws one PNG per
 * registered name.
 */
public class MakeAni {
    /**
     * MIN_IMAGES keeps the name table at least 634 long, so the highest pinned index, 633, always
     * exists.
     */
    static final int SW = 1280, SH = 752, MIN_IMAGES = 634;
    static final String ANI = "src/main/resources/res/drawable/jj.jAni", RES = "src/main/res/drawable/";
    // colours
    static final int BLUE = 0xFF2F6FD6, ORANGE = 0xFFF08A24, TEAL = 0xFF17A2A2, RED = 0xFFD64545,
            GREEN = 0xFF3BAA5C, GREY = 0xFF6B7380, DARK = 0xFF2A2F38, YELLOW = 0xFFF5D033,
            PURPLE = 0xFF8E5BD0, PINK = 0xFFD45BA8, SLATE = 0xFF4A5568, WHITE = 0xFFE6E9EE;
    /**
     * Content blocks and views take colours by k % 6, so a seventh block repeats the first colour.
     */
    static final int[] PALETTE = {0xFF5B8DEF, 0xFF43B48A, 0xFFE0A43A, 0xFFB06ADB, 0xFFE06A6A, 0xFF4FB3C9};
    /**
     * Indexed by fam - 'a', so only the families 'a' to 'd' have a background colour.
     */
    static final int[] FAMC = {0xFF1E3A5F, 0xFF1E4D3A, 0xFF3D2A5C, 0xFF5C3A1E}; // types A..D
    static final String ABCD = "ABCD";

    // image name -> {index, w, h, argb, shape, text}; shapes: R rect, O rounded, C ellipse,
    // F outline, B background (text at the bottom), P panel (text at the top), N text only
    static final Map<String, Object[]> IMG = new LinkedHashMap<>();
    /**
     * PIN maps a name to a fixed index; TAKEN holds every assigned or reserved index, so that
     * automatic indices skip the reserved ranges.
     */
    static final Map<String, Integer> PIN = new HashMap<>();
    static final Set<Integer> TAKEN = new HashSet<>();
    /**
     * next is the lowest index not yet checked; it advances only past taken indices, inside img.
     */
    static int next = 0;

    /**
     * A name seen before returns its first index, and its later colour, shape and text are
     * ignored; a different size throws, since each name has a single PNG.
     */
    static int img(String n, int w, int h, int c, char s, String t) {
        Object[] o = IMG.get(n);
        if (o != null) {
            if ((int) o[1] != w || (int) o[2] != h) throw new IllegalStateException("size clash: " + n);
            return (int) o[0];
        }
        // A pinned name takes its fixed index; any other takes the lowest free one, for example
        // "spare" gets 0 because nothing reserves 0.
        Integer i = PIN.get(n);
        if (i == null) {
            while (TAKEN.contains(next)) next++;
            i = next;
        }
        TAKEN.add(i);
        IMG.put(n, new Object[] {i, w, h, c, s, t});
        return i;
    }

    static short[] lay(int i, int x, int y, int w, int h) {
        // Every layer has type 1 and clip origin 0,0, and its values are narrowed to short, so
        // negative offsets such as -80 are kept.
        return new short[] {1, (short) i, (short) x, (short) y, 0, 0, (short) w, (short) h};
    }
    static short[] L(String n, int x, int y, int w, int h, int c, char s, String t) {
        // The layer box equals the image size, so the drawn PNG fills the layer exactly.
        return lay(img(n, w, h, c, s, t), x, y, w, h);
    }
    /**
     * Hit boxes and anchors reuse the 8 by 8 "spare" image with any box size, so their box and
     * image size differ.
     */
    static short[] G(int x, int y, int w, int h) { return lay(img("spare", 8, 8, GREY, 'R', ""), x, y, w, h); }
    static short[][] F(short[]... l) { return l; }
    static short[][][] P(short[][]... f) { return f; }
    /**
     * D is a filler frame holding one spare layer, used for pages the app does not draw.
     */
    static short[][] D() { return F(G(0, 0, 8, 8)); }

    // shared controls
    static short[] more() { return L("btn_more", 10, 10, 120, 60, TEAL, 'O', "MORE"); }
    /**
     * The tree button sits bottom-right at (1160,676), 110 by 66, so its centre is (1215,709).
     */
    static short[] tree() { return L("icon_menu", 1160, 676, 110, 66, RED, 'O', "MENU"); }
    static short[] tab(int k, boolean on) {
        // Tabs step 160 px from x 200, so tab 6 is at x 1000; the selected tab is a separate "_on"
        // image.
        return L("tab" + k + (on ? "_on" : ""), 200 + 160 * (k - 1), 10, 128, 60, on ? ORANGE : SLATE, 'O', "" + k);
    }
    static short[] btn(String n, int x, int y, int c, String t) { return L(n, x, y, 160, 64, c, 'O', t); }

    // fills the empty slots of f with labelled content blocks in a grid inside x,y,w,h
    static short[][] fill(short[][] f, String pre, String lab, int x, int y, int w, int h, int cols) {
        List<Integer> free = new ArrayList<>();
        // Only null slots are filled, so layers set earlier keep their places.
        for (int i = 0; i < f.length; i++) if (f[i] == null) free.add(i);
        // rows rounds up, for example 5 blocks in 2 columns give 3 rows; with no free slot the
        // method returns before the box size is worked out.
        int n = free.size(), rows = (n + cols - 1) / Math.max(cols, 1);
        if (n == 0) return f;
        // Blocks are separated by 16 px; for 4 blocks in 2 columns across 880 by 180, each is 432
        // by 82.
        int bw = (w - (cols - 1) * 16) / cols, bh = (h - (rows - 1) * 16) / rows;
        for (int k = 0; k < n; k++)
            f[free.get(k)] = L(pre + "_l" + free.get(k), x + (k % cols) * (bw + 16), y + (k / cols) * (bh + 16),
                    bw, bh, PALETTE[k % PALETTE.length], 'O', lab + " INFO " + (k + 1));
        return f;
    }

    // a computer page frame: L0 background, L1 side-menu button, L2 tree button, L3 title, tabs
    static short[][] cf(int n, char fam, int pg, String title, int tab0, int nTabs, int sel) {
        // Sets layers 0 to 3 and the tabs at tab0 onward, and leaves the other slots null for the
        // caller or fill to set.
        short[][] f = new short[n][];
        String U = "TYPE " + Character.toUpperCase(fam);
        // The background and title names depend only on family and page number, so frames of one
        // page share those images through img.
        f[0] = L(fam + "_bg", 0, 0, SW, SH, FAMC[fam - 'a'], 'R', "");
        f[1] = more();
        f[2] = tree();
        f[3] = L(fam + "_0" + pg + "_title", 200, 80, 500, 36, 0, 'N', U + " - " + title);
        for (int k = 1; k <= nTabs; k++) f[tab0 + k - 1] = tab(k, k == sel);
        return f;
    }

    // ---------------------------------------------------------------- node 1: home, tree, side menu
    static final String[] COLS = {"HOME", "VIDEO", "PERSONA", "PRODUCTS", "SCENES", "LINEUP"};

    static short[][][][] node1() {
        // Seven tree slots 180 px apart and four rows 88 px apart are hit boxes only, drawn with
        // the spare image.
        short[][] slots = new short[7][], rows = new short[4][];
        for (int k = 0; k < 7; k++) slots[k] = G(20 + 180 * k, 320, 148, 56);   // tree x0=20, pitch 180, y0=320
        for (int k = 0; k < 4; k++) rows[k] = G(560, 320 + 88 * k, 148, 56);    // row pitch 88 (slot 3 column)
        // Page 0 holds four frames: home, tree slots, the slot-3 rows and the overlay shown while
        // the menu is open.
        short[][][] p0 = P(F(L("mainpage_bg", 0, 0, SW, SH, 0xFF203050, 'B', "HOME - SWIPE LEFT OR RIGHT"),
                        L("mainpage_pc", 440, 170, 400, 300, BLUE, 'O', "PRODUCT"),
                        L("mainpage_word", 340, 520, 600, 70, 0, 'N', "WELCOME"),
                        tree(), L("logo", 20, 20, 200, 70, WHITE, 'O', "LOGO"), G(0, 0, 8, 8), tree()),
                slots, rows, F(L("menu_bg", 0, 0, SW, SH, 0xB0000000, 'P', "TAP A PAGE - MENU CLOSES")));
        // Frames 0 to 5 are the plain column icons and frames 6 to 11 the highlighted ones.
        short[][][] p1 = new short[12][][];
        for (int i = 0; i < 6; i++) {
            p1[i] = F(L(i == 3 ? "icon_04" : "icon_0" + (i + 1), 0, 0, 148, 56, BLUE, 'O', COLS[i]));
            p1[i + 6] = F(L(i == 3 ? "s04" : "s0" + (i + 1), 0, 0, 148, 56, ORANGE, 'O', COLS[i]));
        }
        short[] light = L("menu_light", 0, 0, 148, 56, YELLOW, 'F', "");
        // The highlighted PRODUCTS frame, index 3 + 6, gets the yellow outline as a second layer.
        p1[9] = F(p1[9][0], light);
        // Frames 0 to 3 each highlight the item f + 1 and have layers 1 to 4 at the same places,
        // and frame 4 holds only the close button.
        short[][][] p2 = new short[5][][];
        for (int f = 0; f < 4; f++) {
            p2[f] = new short[5][];
            p2[f][0] = L("side_menu_bg", 0, 0, 143, 752, DARK, 'P', "PAGES");
            for (int k = 1; k <= 4; k++)
                p2[f][k] = L("side_" + k + (k == f + 1 ? "_on" : ""), 10, 100 + 110 * (k - 1), 123, 78,
                        k == f + 1 ? ORANGE : BLUE, 'O', "PAGE " + k);
        }
        p2[4] = F(L("icon_close", 10, 560, 123, 70, RED, 'O', "CLOSE"));
        // Frames 0 to 3 are the type icons A to D, and frames 4 to 7 their highlighted forms with
        // the outline.
        short[][][] p3 = new short[8][][];
        for (int j = 0; j < 4; j++) {
            p3[j] = F(L("icon_04_" + (j + 1), 0, 0, 148, 56, TEAL, 'O', "TYPE " + ABCD.charAt(j)));
            p3[j + 4] = F(L("s04_" + (j + 1), 0, 0, 148, 56, ORANGE, 'O', "TYPE " + ABCD.charAt(j)), light);
        }
        return new short[][][][] {p0, p1, p2, p3};
    }

    // ---------------------------------------------------------------- node 2: video page (game1)
    static short[][][][] node2() {
        // One drawn page and one filler page.
        return new short[][][][] {P(F(L("video_bg", 0, 0, SW, SH, 0xFF202830, 'B', "VIDEO"),
                L("video_poster", 240, 110, 800, 450, SLATE, 'O', "VIDEO"),
                L("video_title", 240, 40, 800, 56, 0, 'N', "INTRO VIDEO"),
                L("video_hint", 340, 580, 600, 50, TEAL, 'O', "TAP TO PLAY OR STOP"),
                L("logo", 20, 20, 200, 70, WHITE, 'O', "LOGO"), tree())), P(D())};
    }

    // ---------------------------------------------------------------- node 3: Persona and its pages
    static short[][][] persona(String key, String lab, int c, boolean work) {
        // Each persona has two parts; the first part of the working persona gets a tenth layer,
        // its title bar.
        short[][][] pg = new short[2][][];
        for (int s = 1; s <= 2; s++) {
            String k = key + "_0" + s + "_";
            short[][] f = new short[work && s == 1 ? 10 : 9][];
            f[0] = L(k + "bg", 0, 0, SW, SH, s == 1 ? 0xFF26303C : 0xFF35303C, 'B', lab + " - PART " + s);
            f[1] = L(k + "bpic", 120, 90, 620, 460, c, 'O', lab + " PICTURE " + s);
            f[2] = L(k + "word", 780, 90, 400, 330, SLATE, 'O', lab + " TEXT " + s);
            f[3] = L(k + "spic", 960, 470, 200, 130, s == 1 ? ORANGE : YELLOW, 'O', "SMALL " + (3 - s));
            f[4] = L(k + "cap", 120, 570, 620, 50, 0, 'N', lab + " " + s + "/2");
            // Only the working persona shows a part indicator; the others keep the slot as a spare
            // layer, so layer numbers stay the same.
            f[5] = work ? L("page_ind_" + s, 780, 440, 160, 40, s == 1 ? GREEN : PURPLE, 'O', "PAGE " + s + "/2") : G(0, 0, 8, 8);
            f[6] = L(k + "line", 120, 630, 620, 8, c, 'R', "");
            f[7] = btn("icon_home", 20, 676, GREEN, "HOME");
            f[8] = btn("icon_fb", 212, 676, BLUE, "FB");
            if (f.length > 9) f[9] = L("persona_bar", 390, 10, 500, 56, DARK, 'O', "MY PERSONA");
            pg[s - 1] = f;
        }
        return pg;
    }

    static short[][][][] node3() {
        // Layers 5 to 8 are the captions and 9 to 12 the cards, placed 290 px apart from x 95.
        String[] tiles = {"learning", "working", "entertaining", "relaxing"}, caps = {"STUDY", "OFFICE", "FUN", "REST"};
        int[] tc = {BLUE, SLATE, PINK, GREEN};
        short[][] f = new short[14][];
        f[0] = L("p_bg", 0, 0, SW, SH, 0xFF283040, 'B', "PERSONA");
        f[1] = L("p_title", 340, 20, 600, 60, 0, 'N', "PERSONA");
        f[2] = L("p_word", 340, 90, 600, 40, 0, 'N', "TAP A CARD");
        f[3] = L("p_line", 95, 230, 1090, 6, YELLOW, 'R', "");
        f[4] = L("p_icon", 1180, 20, 80, 80, TEAL, 'C', "P");
        for (int i = 0; i < 4; i++) {
            f[5 + i] = L("p_cap_" + tiles[i], 95 + 290 * i, 500, 250, 40, 0, 'N', caps[i]);
            f[9 + i] = L(tiles[i], 95 + 290 * i, 260, 250, 220, tc[i], 'O', tiles[i].toUpperCase());
        }
        f[13] = tree();
        return new short[][][][] {P(f), persona("work", "WORKING", SLATE, true), persona("learning", "LEARNING", BLUE, false),
                persona("relaxing", "RELAXING", GREEN, false), persona("entertaining", "ENTERTAINING", PINK, false)};
    }

    // ---------------------------------------------------------------- node 4: product selection
    static short[][][][] node4() {
        // ring centre (450,200): front box at x 451, side boxes at 90 / 930, back box at 510
        short[][] f0 = {L("product_menu_bg", 0, 0, SW, SH, 0xFF202838, 'B', "PRODUCTS"), G(0, 0, 8, 8), G(0, 0, 8, 8),
                G(450, 200, 8, 8), G(0, 0, 8, 8), G(0, 0, 8, 8),
                L("title_ps", 340, 20, 600, 56, 0, 'N', "CHOOSE A TYPE"),
                L("product_menu_hint", 340, 84, 600, 36, 0, 'N', "SWIPE TO TURN - TAP THE FRONT BOX"),
                tree(), L("logo", 20, 20, 200, 70, WHITE, 'O', "LOGO")};
        // Even entries are the real boxes, odd entries 8 by 8 spares, so type t is at 2t; the
        // small boxes are hit boxes of 280 by 405.
        short[][] small = new short[8][], big = new short[8][], cap = new short[4][];
        int[] bc = {BLUE, GREEN, PURPLE, ORANGE};
        for (int t = 0; t < 4; t++) {
            small[2 * t] = G(0, 0, 280, 405);
            small[2 * t + 1] = G(0, 0, 8, 8);
            big[2 * t] = L("pm_p0" + (t + 1) + "b", 0, 0, 380, 460, bc[t], 'O', "TYPE " + ABCD.charAt(t));
            big[2 * t + 1] = G(0, 0, 8, 8);
            cap[t] = L("pm_p0" + (t + 1) + "_word", 0, 470, 380, 44, DARK, 'O', "TYPE " + ABCD.charAt(t) + " - TAP TO OPEN");
        }
        return new short[][][][] {P(f0, F(L("product_menu_line", 0, 652, SW, 6, YELLOW, 'R', ""))), P(small), P(big), P(cap)};
    }

    // ---------------------------------------------------------------- node 5: computer pages 31..34
    // game31 (fam a) and game32 (fam b): slider, design, record (2 pages), pictures, USB, disc (2)
    static List<short[][][]> pc(char fam, boolean right) {
        // For family 'a' the list has nine pages (slider, design, two record pages, pictures, USB,
        // bars, two disc pages); 'b' has no bars page, so eight.
        List<short[][][]> out = new ArrayList<>();
        String U = "" + Character.toUpperCase(fam), a = fam + "_0";
        // Family 'a' has six slider views and 'b' five, and the slider page has one controls frame
        // plus one frame per view.
        int n = right ? 5 : 6;
        // slider: knob L10 at StartX, L11.x the other end; game31 moves left (6 stops), game32 right (5)
        short[][] s0 = cf(13, fam, 1, "SLIDER", 4, 6, 1);
        // Layer 10 is the knob and layer 11 marks the far end: 'a' starts at 900 and runs toward
        // 300, 'b' starts at 300 and runs toward 780.
        s0[10] = L("knob", right ? 300 : 900, 580, 60, 56, ORANGE, 'C', "<>");
        s0[11] = G(right ? 780 : 300, 600, 8, 8);
        s0[12] = L(a + "1_word", 300, 660, 680, 40, 0, 'N', "DRAG THE KNOB");
        short[] track = L(a + "1_track", 300, 600, right ? 540 : 660, 16, WHITE, 'R', "");
        short[][][] sl = new short[n + 1][][];
        sl[0] = s0;
        for (int k = 1; k <= n; k++) {
            // For 'a', view 1 is "a_01" and views 2 to 6 are "a_01_rotation1" to 5, the names
            // pinned to 234 to 238 in main.
            String nm = fam == 'a' ? (k == 1 ? "a_01" : "a_01_rotation" + (k - 1)) : "b_01_rotation" + k;
            sl[k] = F(L(nm, 240, 130, 800, 420, PALETTE[k - 1], 'O', U + " VIEW " + k + "/" + n), track);
        }
        out.add(sl);
        // design / specs
        if (fam == 'a') {
            // The back button is one image placed twice: in frame 1 it takes zoom 1's place, and
            // in frame 2 zoom 2's place.
            short[] zoom1 = btn("a_02_zoom1", 330, 430, BLUE, "ZOOM 1"), zoom2 = btn("a_02_zoom2", 790, 430, BLUE, "ZOOM 2"),
                    back = btn("icon_back", 0, 0, RED, "BACK");
            short[][] d0 = cf(15, fam, 2, "DESIGN", 4, 6, 2), d1 = cf(15, fam, 2, "DESIGN", 4, 6, 2), d2 = cf(18, fam, 2, "DESIGN", 4, 6, 2);
            d0[10] = L("a_02_01pc", 200, 130, 420, 280, PALETTE[0], 'O', "A PICTURE 1");
            d0[11] = L("a_02_02pc", 660, 130, 420, 280, PALETTE[1], 'O', "A PICTURE 2");
            d0[12] = zoom1;
            d0[13] = zoom2;
            d0[14] = L("a_02_01word", 200, 520, 880, 120, SLATE, 'O', "A DESIGN TEXT");
            d1[10] = L("a_02_01big", 200, 130, 880, 290, PALETTE[0], 'O', "A PICTURE 1 - BIG");
            d1[11] = L("a_02_02word", 200, 520, 880, 120, SLATE, 'O', "A PICTURE 1 DETAIL");
            d1[12] = lay(back[1], 330, 430, 160, 64);
            d1[13] = G(0, 0, 8, 8);
            d1[14] = L("a_02_01cap", 200, 660, 880, 40, 0, 'N', "BACK RETURNS TO BOTH PICTURES");
            d2[10] = L("a_02_03pc", 200, 130, 880, 290, PALETTE[1], 'O', "A PICTURE 2 - BIG");
            d2[11] = L("a_02_03circle", 1000, 140, 70, 70, YELLOW, 'C', "2");
            d2[12] = zoom1;
            d2[13] = lay(back[1], 790, 430, 160, 64);
            // Frame 2 has 18 layers with 14 to 17 left null, so fill lays out four blocks in two
            // columns.
            out.add(P(d0, d1, fill(d2, "a_02_03", "A2", 200, 520, 880, 180, 2)));
        } else {
            short[][] d = cf(13, fam, 2, "SPECS", 4, 6, 2);
            d[10] = L("b_02_pc", 200, 130, 560, 400, PALETTE[1], 'O', "B PICTURE");
            d[11] = L("b_02_word", 800, 130, 340, 400, SLATE, 'O', "B SPECS");
            d[12] = L("b_02_spec", 200, 560, 940, 80, PALETTE[2], 'O', "B SPEC TABLE");
            out.add(P(d));
        }
        // record: REC (p+0 f1 L1) drops the hand; then pictures cross-fade on the TV
        short[] tv = L(a + "3_pc", 300, 130, 680, 380, DARK, 'O', U + " TV");
        // Family 'b' needs a fourteenth layer for its extra caption.
        short[][] r0 = cf(fam == 'a' ? 13 : 14, fam, 3, "RECORD", 4, 6, 3), r1 = cf(16, fam, 3, "RECORD", 4, 6, 3);
        r0[10] = tv;
        r0[11] = L(a + "3_00word", 300, 520, 680, 44, 0, 'N', "PRESS REC");
        r0[12] = L(a + "3_01word", 160, 690, 560, 40, 0, 'N', U + " RECORDING DEMO");
        r1[10] = tv;
        if (fam == 'b') r0[13] = L("b_03_02word", 760, 690, 360, 40, 0, 'N', "WATCH AND RECORD");
        // In frame 1 of the first record page, layer 1 is the REC button.
        out.add(P(r0, F(L("icon_finger", 740, 582, 60, 60, WHITE, 'C', "TAP"), btn("icon_rec", 560, 580, RED, "REC"))));
        // The second record page has frames for the REC mark, the three TV pictures with their
        // caption, and a back button at layer 0 of frame 3.
        out.add(P(fill(r1, a + "3_02", U + "3", 160, 680, 980, 56, 5),
                F(L("tv_rec02", 330, 160, 100, 36, RED, 'O', "REC")),
                F(L("tv_watch_b", 320, 150, 640, 340, PALETTE[3], 'R', "TV PICTURE 1"),
                        L("tv_watch_b2", 320, 150, 640, 340, PALETTE[4], 'R', "TV PICTURE 2"),
                        L("tv_watch_b3", 320, 150, 640, 340, PALETTE[5], 'R', "TV PICTURE 3"),
                        L("tv_word_record", 320, 440, 640, 50, 0x99000000, 'R', "RECORDING")),
                F(lay(img("icon_back", 160, 64, RED, 'O', "BACK"), 560, 580, 160, 64))));
        // pictures: tap the small picture (f1 L0) for the next one
        short[][] q = cf(14, fam, 4, "PICTURES", 4, 6, 4);
        q[10] = L(a + "4_pc", 560, 130, 600, 420, DARK, 'O', "");
        q[11] = L(a + "4_hint", 180, 420, 340, 40, 0, 'N', "TAP THE SMALL PICTURE");
        q[12] = L(a + "4_bezel", 560, 130, 600, 420, WHITE, 'F', "");
        q[13] = L(a + "4_word", 160, 600, 980, 50, SLATE, 'O', U + " PICTURES");
        short[][][] qp = new short[4][][];
        qp[0] = q;
        for (int k = 1; k <= 3; k++)
            qp[k] = F(L(a + "4_pic_s" + k, 180, 150, 340, 250, PALETTE[k + 2], 'O', "PIC " + k),
                    L(a + "4_pic_b" + k, 580, 150, 560, 380, PALETTE[k + 2], 'R', "PIC " + k + " ON SCREEN"));
        out.add(qp);
        out.add(usb(fam, cf(14, fam, 5, "USB", 4, 6, 5), 10, 11, 12, 13, "5"));
        if (fam == 'a') {
            short[][][] bars = new short[5][][];
            // Five bar frames grow 84 px each, from 84 to 420 wide.
            for (int k = 0; k < 5; k++) bars[k] = F(L("usb3_bar_0" + (k + 1), 0, 0, 84 * (k + 1), 24, GREEN, 'R', ""));
            out.add(bars);
        }
        // disc: drag a disc onto the tray; EJECT (f0 L12) ejects it
        short[][] v = cf(14, fam, 6, "DISC", 4, 6, 6);
        // Shifting the three layers up frees layer 1 for the drive, so the side-menu button moves
        // to layer 2, the tree to 3 and the title to 10; the tabs stay at 4 to 9.
        v[10] = v[3];
        v[3] = v[2];
        v[2] = v[1];
        v[1] = L(a + "6_01pc", 640, 130, 480, 150, DARK, 'O', "DRIVE");
        v[11] = L(a + "6_01word", 640, 480, 480, 40, 0, 'N', "DRAG A DISC ONTO THE TRAY");
        v[12] = btn("icon_eject", 900, 560, ORANGE, "EJECT");
        v[13] = L(a + "6_02word", 160, 690, 320, 40, 0, 'N', "TAP EJECT TO STOP");
        short[] m = L("disc_music", 200, 140, 160, 160, PURPLE, 'C', "MUSIC"), d = L("disc_video", 200, 360, 160, 160, PINK, 'C', "VIDEO");
        short[] mark = L("disc_mark", 270, 150, 20, 20, WHITE, 'C', "");
        // Frame 1 holds the tray with a disc image on it, frame 2 the music disc and frame 3 the
        // video disc, each with a caption, a mark and a copy at -80,-80.
        out.add(P(v, F(L("disc_tray", 680, 280, 400, 180, GREY, 'O', "TRAY"), lay(m[1], 800, 290, 160, 160), lay(d[1], 800, 290, 160, 160)),
                F(m, L("disc_music_word", 200, 305, 160, 30, 0, 'N', "MUSIC CD"), mark, lay(m[1], -80, -80, 160, 160)),
                F(d, L("disc_video_word", 200, 525, 160, 30, 0, 'N', "VIDEO DISC"), lay(mark[1], 270, 370, 20, 20), lay(d[1], -80, -80, 160, 160))));
        // A shallow copy: it shares v's layer arrays and replaces only the background layer.
        short[][] w = v.clone();
        w[0] = L(fam + "_bg_music", 0, 0, SW, SH, 0xFF3A2050, 'B', "MUSIC PLAYING");
        short[][][] wp = new short[4][][];
        wp[0] = w;
        // Three wave frames grow 70 px each.
        for (int k = 1; k <= 3; k++) wp[k] = F(L(a + "6_02pc" + k, 660, 570, 70 * k, 44, YELLOW, 'O', "~"));
        out.add(wp);
        return out;
    }

    // USB page: f0 device/word/USB button/caption at the given layers; f1 bar panel; f2..f4 plug
    static short[][][] usb(char fam, short[][] f, int dev, int word, int b, int cap, String pg) {
        String a = fam + "_0" + pg;
        f[dev] = L(a + "_pc", 700, 130, 440, 300, DARK, 'O', "TYPE " + Character.toUpperCase(fam) + " PORTS");
        f[word] = L(a + "_01word", 700, 450, 440, 50, 0, 'N', "FAST COPY");
        f[b] = btn(a + "_02usb", 200, 560, GREEN, "USB");
        f[cap] = L(a + "_02word", 380, 570, 300, 44, 0, 'N', "TAP USB TO COPY");
        short[][][] p = new short[5][][];
        p[0] = f;
        // The two spare layers mark where the USB 3 and USB 2 bars are drawn, at y 225 and 325.
        p[1] = F(L("usb3_panel", 180, 130, 460, 320, 0xE0202020, 'P', "COPYING"),
                L("usb3_word_usb3", 200, 190, 160, 30, 0, 'N', "USB 3"), L("usb3_word_usb2", 200, 290, 160, 30, 0, 'N', "USB 2"),
                L("usb3_word_fast", 530, 190, 90, 30, 0, 'N', "FAST"), L("usb3_word_slow", 530, 290, 90, 30, 0, 'N', "SLOW"),
                G(200, 225, 8, 8), G(200, 325, 8, 8));
        // Plug frames 2 to 4 step 90 px right from x 380.
        for (int k = 1; k <= 3; k++) p[k + 1] = F(L(a + "_02usb_" + k, 380 + 90 * (k - 1), 650, 140, 40, GREEN, 'O', "PLUG " + k));
        return p;
    }

    static short[][][][] node5() {
        // Page 0 holds the shared controls; then 1 to 9 for family 'a', 10 filler, 11 to 18 'b',
        // 19 filler, 20 to 23 'c', 24 and 25 filler, 26 to 30 'd'.
        short[][][][] n = new short[31][][][];
        // Layer 5 of page 0 is the side-menu button that every computer page uses.
        short[][] p0 = {G(0, 0, 8, 8), G(0, 0, 8, 8), G(0, 0, 8, 8), G(0, 0, 8, 8), G(0, 0, 8, 8), more()};
        n[0] = P(p0);
        List<short[][][]> a = pc('a', false), b = pc('b', true);
        for (int i = 0; i < 9; i++) n[1 + i] = a.get(i);
        n[10] = P(D());
        for (int i = 0; i < 8; i++) n[11 + i] = b.get(i);
        // game33 (type C): tabs L6..L9 read from p21; USB uses p16's button, bars and plug
        n[19] = P(D());
        String[] ct = {"OVERVIEW", "FEATURES", "USB", "COOLING"};
        // With tabs at layers 6 to 9, slots 4, 5, 10 and 11 stay null and fill turns them into
        // four blocks.
        for (int k = 1; k <= 2; k++) n[19 + k] = P(fill(cf(12, 'c', k, ct[k - 1], 6, 4, k), "c_0" + k, "C" + k, 200, 130, 940, 520, 2));
        short[][] c3 = cf(13, 'c', 3, "USB", 6, 4, 3);
        c3[4] = L("c_03_pc", 700, 130, 440, 300, DARK, 'O', "TYPE C PORTS");
        c3[5] = L("c_03_01word", 700, 450, 440, 50, 0, 'N', "FAST COPY");
        c3[10] = L("c_03_02word", 380, 570, 300, 44, 0, 'N', "TAP USB TO COPY");
        c3[11] = L("c_03_hint", 740, 690, 400, 40, 0, 'N', "TWO PORTS, TWO SPEEDS");
        c3[12] = btn("c_03_02usb", 200, 560, GREEN, "USB");
        // Reuses the first five layers of page 16's panel frame, the panel and its four labels,
        // and leaves out the two bar anchors.
        n[22] = P(c3, Arrays.copyOf(n[16][1], 5));
        short[][] c4 = cf(15, 'c', 4, "COOLING", 6, 4, 4);
        c4[4] = L("c_04_01pc", 440, 330, 400, 300, DARK, 'O', "TYPE C");
        // Six free slots in six columns make one row of blocks 150 by 90; frame 3 holds a spare
        // layer and the smoke at layer 1.
        n[23] = P(fill(c4, "c_04", "C4", 160, 650, 980, 90, 6), D(), D(),
                F(G(0, 0, 8, 8), L("c_04_smoke", 560, 210, 160, 110, 0xAACCCCCC, 'C', "HEAT")));
        n[24] = P(D());
        // game34 (type D): tabs L6..L10 read from p26; p29 L11 toggles its two frames
        n[25] = P(D());
        String[] dt = {"OVERVIEW", "SCREEN", "PORTS", "DETAILS", "SPECS"};
        // Pages 26 to 28 leave layers 4, 5 and 11 free, giving three blocks in one row.
        for (int k = 1; k <= 3; k++) n[25 + k] = P(fill(cf(12, 'd', k, dt[k - 1], 6, 5, k), "d_0" + k, "D" + k, 200, 130, 940, 520, 3));
        short[][] e0 = cf(13, 'd', 4, "DETAILS", 6, 5, 4), e1 = cf(13, 'd', 4, "DETAILS", 6, 5, 4);
        // Layer 11 is the detail button in frame 0 and a back button at the same place in frame 1,
        // so one position toggles between the two frames.
        e0[11] = btn("d_04_more", 960, 580, BLUE, "DETAIL");
        e1[11] = lay(img("icon_back", 160, 64, RED, 'O', "BACK"), 960, 580, 160, 64);
        n[29] = P(fill(e0, "d_04", "D4", 200, 130, 940, 420, 3), fill(e1, "d_04b", "D4 MORE", 200, 130, 940, 420, 3));
        n[30] = P(fill(cf(13, 'd', 5, "SPECS", 6, 5, 5), "d_05", "D5", 200, 130, 940, 520, 2));
        return n;
    }

    // ---------------------------------------------------------------- node 6: scene pages 4, 42..44
    static short[][][][] node6() {
        // Page 0 is the scene, pages 1 to 4 the rotations, 5 the movie list, 6 and 7 thumbnails, 8
        // and 9 fillers, 10 the big screen.
        short[][][][] n = new short[11][][][];
        n[0] = P(F(L("scene_bg", 0, 0, SW, SH, 0xFF2C2433, 'B', "SCENES"),
                L("scene_bag", 160, 110, 240, 160, PALETTE[0], 'O', "BAG"),
                L("scene_glasses", 160, 300, 240, 120, PALETTE[1], 'O', "GLASSES"),
                L("scene_computer", 880, 110, 260, 180, PALETTE[2], 'O', "COMPUTER"),
                btn("scene_movies", 900, 560, ORANGE, "MOVIES"),
                L("scene_instruction", 880, 320, 260, 200, SLATE, 'O', "INSTRUCTIONS"),
                L("scene_sign", 490, 550, 300, 44, 0, 'N', "DRAG TO TURN"),
                tree(), more()));
        // rotation frames (15 per page), preloaded by index: 507.., 537.., 570.., 600..
        for (int s = 0; s < 4; s++) {
            // Fifteen rotation frames per scene; main pins their names to 507, 537, 570 and 600
            // onward.
            n[1 + s] = new short[15][][];
            for (int f = 0; f < 15; f++)
                n[1 + s][f] = F(L("scene" + (s + 1) + "_rot" + (f < 9 ? "0" : "") + (f + 1), 440, 130, 400, 400,
                        Color.HSBtoRGB(f / 15f, 0.45f, 0.75f), 'O', "SCENE " + (s + 1) + "  " + (f + 1) + "/15"));
        }
        // Layer 6 of frame 0 is BACK, and frame 1 holds only the PLAY button.
        n[5] = P(F(L("movie_bg", 0, 0, SW, SH, 0xFF141A22, 'B', "MOVIES"),
                L("movie_title", 520, 40, 400, 56, 0, 'N', "MOVIES"),
                L("movie_hint", 160, 660, 700, 40, 0, 'N', "TAP PLAY - OR DRAG A SMALL MOVIE ONTO THE BIG ONE"),
                L("movie_label", 160, 76, 300, 28, 0, 'N', "MORE MOVIES"), tree(), G(0, 0, 8, 8),
                btn("icon_back", 1110, 10, RED, "BACK")),
                F(btn("icon_play", 760, 570, GREEN, "PLAY")));
        // Pages 6 and 7: frame 0 is the thumbnail border, 1 to 3 the thumbnails and 4 to 6 their
        // big forms with captions.
        for (int s = 1; s <= 2; s++) {
            short[][][] t = new short[7][][];
            t[0] = F(L("thumb_frame", 0, 0, 300, 220, WHITE, 'F', ""));
            for (int k = 1; k <= 3; k++) {
                String m = "movie" + s + "_" + k;
                t[k] = F(L(m, 10, 10, 280, 200, PALETTE[(k + s) % 6], 'R', "MOVIE " + s + "." + k));
                t[k + 3] = F(L(m + "_big", 0, 0, 640, 400, PALETTE[(k + s) % 6], 'R', "MOVIE " + s + "." + k),
                        L(m + "_cap", 0, 405, 640, 36, 0, 'N', "MOVIE " + s + "." + k + " - TAP PLAY"));
            }
            n[5 + s] = t;
        }
        n[8] = P(D());
        n[9] = P(D());
        short[] bigbg = L("big_screen_bg", 510, 100, 660, 420, 0xFF000000, 'O', "");
        // Layer 0 is the big screen's backdrop, layers 1 and 2 the thumbnail slots and layer 3 the
        // big slot, all hit boxes apart from the backdrop.
        short[][] slots = {bigbg, G(160, 110, 300, 220), G(160, 370, 300, 220), G(520, 110, 640, 400)};
        short[][][] p10 = new short[11][][];
        p10[0] = slots;
        // A shallow copy, so frame 1 shares frame 0's layers.
        p10[1] = slots.clone();
        for (int s = 3; s <= 4; s++)
            p10[s - 1] = F(bigbg, L("movie" + s + "_idle", 520, 110, 640, 400, PALETTE[s], 'R', "MOVIE " + s),
                    L("movie" + s + "_cap", 520, 515, 640, 36, 0, 'N', "MOVIE " + s + " - TAP PLAY"));
        // The four "playing" frames use names that main pins to 630 to 633.
        for (int s = 1; s <= 4; s++) p10[3 + s] = F(L("scene" + s + "_playing", 520, 110, 640, 400, 0xFF102030, 'R', "PLAYING " + s));
        p10[8] = D();
        short[] drop = L("drop_here", 520, 110, 640, 400, YELLOW, 'F', "DROP HERE");
        p10[9] = F(drop);
        p10[10] = F(drop);
        n[10] = p10;
        return n;
    }

    // ---------------------------------------------------------------- node 7: lineup strip (game5)
    static short[][][][] node7() {
        // strip x0=150 y=150, pitch 10+240=250, touch band 150..400; list clip starts at 0+150
        short[][][] items = new short[14][][], info = new short[14][][];
        for (int i = 0; i < 14; i++) {
            String p = "p0" + (i + 1);
            items[i] = F(L(p, 10, 0, 240, 190, PALETTE[i % 6], 'O', "ITEM " + (i + 1)),
                    L(p + "_word", 10, 195, 240, 40, 0, 'N', "NAME " + (i + 1)));
            info[i] = F(L(p + "_info", 10, 255, 240, 250, SLATE, 'O', "INFO " + (i + 1)));
        }
        return new short[][][][] {P(F(L("lineup_bg", 0, 0, SW, SH, 0xFF1C2630, 'R', ""),
                        L("lineup_title", 160, 20, 400, 60, 0, 'N', "LINEUP"),
                        L("lineup_hint", 600, 30, 400, 40, 0, 'N', "DRAG THE STRIP"),
                        L("lineup_band", 150, 140, 1130, 260, 0xFF26323E, 'R', ""),
                        L("lineup_items", 10, 150, 130, 40, 0, 'N', "ITEMS"),
                        L("lineup_side2", 10, 520, 130, 120, TEAL, 'O', "14 ITEMS"),
                        L("lineup_side", 0, 200, 150, 300, DARK, 'P', "LIST"),
                        tree(), L("lineup_count", 160, 690, 300, 40, 0, 'N', "1 - 14"),
                        L("lineup_more", 480, 690, 400, 40, 0, 'N', "SCROLL FOR MORE")),
                F(G(150, 150, 1130, 250))), items, info};
    }

    static short[][][][] node8() {
        short[][][] p = new short[7][][];
        // Seven 100 by 100 frames offset by -50,-50, so each is centred on the point it is drawn
        // at, and brightness rises 0.09 per frame.
        for (int f = 0; f < 7; f++) p[f] = F(L("indicator_0" + (f + 1), -50, -50, 100, 100,
                Color.HSBtoRGB(0.55f, 0.6f, 0.35f + f * 0.09f), 'C', (f + 1) + "/7"));
        return new short[][][][] {p};
    }

    // ---------------------------------------------------------------- output
    public static void main(String[] args) throws IOException {
        // Headless mode lets AWT draw the images without a display.
        System.setProperty("java.awt.headless", "true");
        // Reserving these ranges keeps unpinned names out of them, and slots left unused are
        // filled with "spare" further down.
        int[][] pins = {{234, 238}, {507, 521}, {537, 551}, {570, 584}, {600, 614}, {630, 633}};
        for (int[] r : pins) for (int i = r[0]; i <= r[1]; i++) TAKEN.add(i);
        for (int i = 0; i < 5; i++) PIN.put("a_01_rotation" + (i + 1), 234 + i);
        int[] rot = {507, 537, 570, 600};
        for (int s = 0; s < 4; s++) {
            for (int f = 0; f < 15; f++) PIN.put("scene" + (s + 1) + "_rot" + (f < 9 ? "0" : "") + (f + 1), rot[s] + f);
            PIN.put("scene" + (s + 1) + "_playing", 630 + s);
        }
        // Registered before any node, so "spare" takes index 0.
        img("spare", 8, 8, GREY, 'R', "");
        // Node 0 holds a single filler page.
        short[][][][][] nodes = {new short[][][][] {P(D())}, node1(), node2(), node3(), node4(), node5(), node6(), node7(), node8()};

        // index tables: node entries 0..8, then page entries, then frame entries
        int np = 0, nf = 0;
        // With the nodes built here, np is 62, from 1 + 4 + 2 + 5 + 4 + 31 + 11 + 3 + 1.
        for (short[][][][] n : nodes) { np += n.length; for (short[][][] p : n) nf += p.length; }
        // Entries are laid out as nodes, then pages, then frames, so pe starts after the nine
        // nodes and fe after all pages.
        int total = nodes.length + np + nf;
        short[] S = new short[total], E = new short[total];
        List<short[]> layers = new ArrayList<>();
        int pe = nodes.length, fe = nodes.length + np;
        for (int n = 0; n < nodes.length; n++) {
            // Trace: node 0 gets S 9 and E 9, its only page; that page (entry 9) gets frame entry
            // 71, that is 9 + 62; and frame 71 gets layer 0 to 0.
            S[n] = (short) pe;
            E[n] = (short) (pe + nodes[n].length - 1);
            for (short[][][] p : nodes[n]) {
                S[pe] = (short) fe;
                E[pe++] = (short) (fe + p.length - 1);
                for (short[][] f : p) {
                    S[fe] = (short) layers.size();
                    // Layers are appended in depth-first order, so the layers of each frame form
                    // one contiguous, inclusive range.
                    for (short[] l : f) layers.add(l);
                    E[fe++] = (short) (layers.size() - 1);
                }
            }
        }
        int count = MIN_IMAGES;
        // The table grows past 634 only if some index is higher.
        for (Object[] o : IMG.values()) count = Math.max(count, (int) o[0] + 1);
        String[] names = new String[count];
        Arrays.fill(names, "spare");   // unused slots (kept so fixed indices up to 633 exist)
        for (Map.Entry<String, Object[]> e : IMG.entrySet()) names[(int) e.getValue()[0]] = e.getKey();

        new File(ANI).getParentFile().mkdirs();
        try (DataOutputStream o = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(ANI)))) {
            // Four sections: names, index tables, layers, delays.
            o.writeShort(4);
            o.writeByte(1);
            o.writeShort(count);
            // The length counts the four extra characters of ".png"; writeBytes writes only the
            // low byte of each character.
            for (String s : names) { o.writeShort(s.length() + 4); o.writeBytes(s + ".png"); }
            o.writeByte(3);
            // S and E are each written with their own count, S first.
            for (short[] t : new short[][] {S, E}) { o.writeShort(t.length); for (short v : t) o.writeShort(v); }
            o.writeByte(6);
            o.writeShort(layers.size());
            for (short[] l : layers) { o.writeShort(l.length); for (short v : l) o.writeShort(v); }
            o.writeByte(4);   // one delay per frame entry: 2 ticks (ComputeNextFrame advances when count >= delay)
            o.writeShort(nf);
            for (int i = 0; i < nf; i++) o.writeByte(2);
        }
        new File(RES).mkdirs();
        // One PNG per distinct name; filler slots all reuse spare.png.
        for (Map.Entry<String, Object[]> e : IMG.entrySet()) {
            Object[] v = e.getValue();
            png(RES + e.getKey() + ".png", (int) v[1], (int) v[2], (int) v[3], (char) v[4], (String) v[5]);
        }
        png(RES + "icon.png", 72, 72, BLUE, 'O', "P");
        System.out.printf("nodes %d, pages %d, frames %d, index entries %d, layers %d, image names %d (%d distinct)%n",
                nodes.length, np, nf, total, layers.size(), count, IMG.size());
    }

    /**
     * Fills by shape, then draws the text centred with a size that fits.
     */
    static void png(String file, int w, int h, int c, char s, String t) throws IOException {
        BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = b.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(c, true));
        // Corner radius is a third of the short side, at most 18, and the outline is at least 2
        // px; a 160 by 64 button gets r 18 and k 2.
        int r = Math.min(Math.min(w, h) / 3, 18), k = Math.max(2, Math.min(w, h) / 24);
        switch (s) {
            case 'C': g.fillOval(0, 0, w, h); break;
            case 'O': g.fillRoundRect(0, 0, w, h, 2 * r, 2 * r); break;
            case 'F': g.setStroke(new BasicStroke(k)); g.drawRect(k / 2, k / 2, w - k, h - k); break;
            case 'N': break;
            default: g.fillRect(0, 0, w, h);
        }
        if (!t.isEmpty()) {
            // Luminance weights red, green and blue 3, 6 and 1 in tenths: orange 240,138,36 gives
            // 158, over 150, so an opaque orange image gets dark text.
            int a = c >>> 24, lum = ((c >> 16 & 255) * 3 + (c >> 8 & 255) * 6 + (c & 255)) / 10;
            g.setColor(s == 'F' ? new Color(c, true) : s == 'B' ? new Color(255, 255, 255, 150)
                    : a > 128 && lum > 150 ? new Color(20, 20, 20) : Color.WHITE);
            // Backgrounds use 22; panels use a sixth of the height, at most 26; the others use
            // 11/20 of the height, at most 34.
            int size = s == 'B' ? 22 : s == 'P' ? Math.min(26, h / 6) : Math.min(34, h * 11 / 20);
            Font f;
            // Post-decrement builds each font at the size before it drops, and the loop stops once
            // the text fits within w - 8 or the size reaches 6.
            do f = new Font("DejaVu Sans", Font.BOLD, size--); while (g.getFontMetrics(f).stringWidth(t) > w - 8 && size > 6);
            g.setFont(f);
            FontMetrics m = g.getFontMetrics();
            // Backgrounds put the baseline 30 px above the bottom, panels near the top, and all
            // other shapes centre the text vertically.
            int y = s == 'B' ? h - 30 : s == 'P' ? m.getAscent() + 12 : (h - m.getHeight()) / 2 + m.getAscent();
            g.drawString(t, (w - m.stringWidth(t)) / 2, y);
        }
        g.dispose();
        ImageIO.write(b, "png", new File(file));
    }
}
