// Makes a placeholder PNG for a missing icon: one solid rounded shape in a colour, with its word in white.
// Run once per image: java tools/Placeholder.java OUT.png WORD [#RRGGBB] [WIDTH] [HEIGHT]
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

public class Placeholder {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String word = args[1];
        Color color = Color.decode(args.length > 2 ? args[2] : "#1565C0");
        int w = args.length > 3 ? Integer.parseInt(args[3]) : 96, h = args.length > 4 ? Integer.parseInt(args[4]) : 96;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(color);
        g.fillRoundRect(0, 0, w, h, Math.min(w, h) / 3, Math.min(w, h) / 3);
        g.setColor(Color.WHITE);
        int size = h / 3;
        do g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size--)); while (g.getFontMetrics().stringWidth(word) > w - 8 && size > 6);
        FontMetrics m = g.getFontMetrics();
        g.drawString(word, (w - m.stringWidth(word)) / 2, (h - m.getHeight()) / 2 + m.getAscent());
        ImageIO.write(image, "png", new File(args[0]));
    }
}
