package rbg.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Canvas that draws text split at '/' or newline, optionally word-wrapped to preferred_width. Line
 * sizes are cached until measured is cleared.
 */
public class MultiLineLabel extends Canvas {
      // These are the instance variables that describe the component
      protected String label;	// The text of the label
      protected int margin_width;	// Horizontal space around label
      protected int margin_height;	// Vertical space around label
      protected int alignment;	// The alignment of the text

      // These constants allow legal values for alignment
      public static final int LEFT = 0;
      public static final int CENTER = 1;
      public static final int RIGHT = 2;
      
      // These are computed internally.  They cache information about the
      // label once we know what size it will be displayed at.
      protected int num_lines;		// how many lines in the label?
      protected String[] lines;		// the label, delimited into lines
      protected int[] line_widths;	// how wide is each line?
      protected int max_width;		// how wide is the longest line?
      protected int line_height;	// how tall is each line?
      protected int line_ascent;	// The font ascent for a line
      protected boolean measured=false;	// Have size been computed?
      
      /**
       * Zero or less turns wrapping off. Otherwise the wrap limit is this minus both margins, e.g.
       * 200 with 10-pixel margins leaves 180 pixels.
       */
      protected int preferred_width = 0;

      /**
       * A simple constructor.  Initialize fields
       */
      public MultiLineLabel(String label, int margin_width, int margin_height,
                        int alignment, int preferred_width) {
         this.label = label;
         this.margin_width = margin_width;
         this.margin_height = margin_height;
         this.alignment = alignment;
         this.preferred_width = preferred_width;
      }
      
      /** A convenience version of the constructor */
      public MultiLineLabel(String label, int margin_width, int margin_height, int preferred_width) {
         this(label, margin_width, margin_height, LEFT, preferred_width);      // left aligned
      }

      /** Another convenience version of the constructor */
      public MultiLineLabel(String label, int alignment, int preferred_width) {
         this(label, 10, 10, alignment, preferred_width);       // 10 pixel margin
      }
      
      /** Yet another convenience version. */
      public MultiLineLabel(String label, int preferred_width) {
         this(label, 10, 10, LEFT, preferred_width);     // 10 pixel margin, left aligned      
      }

      /** Yet another convenience version. */
      public MultiLineLabel(String label) {
         this(label, 10, 10, LEFT, 0);     // 10 pixel margin, left aligned
      }
      
      /** Yet another convenience version. */
      public MultiLineLabel() {
         // An empty label has no lines, so its preferred size is just the margins: 20 by 20 with
         // the defaults.
         this("");
      }

      /**
       * This method allows a new label to be specified for the component.
       * after changing the label, remeasure it, and request a redraw.
       */
      public void setLabel(String label) {
         this.label = label;	// Change our instance variables
         measured = false;		// Remember to remeasure the label
         repaint();		// Ask for a repaint in the future
         // We do not need to first erase the old label.
         // The paint method will take care of this.
      }

      /**
       * These methods are much like the previous one.  They
       * change the font, foreground, and alignment of the label.
       */
      public void setFont(Font f) {
          super.setFont(f);
          measured = false;
          repaint();          
      }
      
      /**
       * Colour and alignment change no size, so these setters keep the cached measurement.
       */
      public void setForeground(Color c) { super.setForeground(c); repaint();}
      public void setAlignment(int a) { alignment = a; repaint();}
      /**
       * getPreferredSize and paint read the margins fresh, but wrapping keeps the margin from the
       * last measure until the label or font changes.
       */
      public void setMarginWidth(int mw) { margin_width = mw; repaint();}
      public void setMarginHeight(int mh) { margin_height = mh; repaint();}

      /** This method returns the label--there are no surprises here. */
      public String getLabel() { return label; }

      public int getAlignment() { return alignment; }
      public int getMarginWidth() { return margin_width; }
      public int getMarginHeight() { return margin_height; }

      /**
       * A Layout manager needs to know how much space you would like
       * to have.  Provide those needs with this method.
       */
      public Dimension getPreferredSize() {
         if (!measured) measure();	// Compute sizes if needed
		 // E.g. widest line 120, three lines of height 15, margins 10: 140 by 65.
		 return new Dimension(max_width + 2*margin_width,
                           num_lines * line_height + 2*margin_height);
      }

      /**
       * Never smaller than the text, so a layout cannot clip it.
       */
      public Dimension getMinimumSize() {
         return getPreferredSize();
      }

      /**
       * This is the method that actually draws the label.  Note that it needs
       * to know the size of the drawing area.
       */
      public void paint(Graphics g) {
         Dimension d = getSize();	// The the size we have to work with.

         if (!measured) measure();	// Compute size of lines and characters

		 // Compute starting y position of the text.
         int y = line_ascent + ((d.height-num_lines*line_height)/2);

         for(int i = 0; i < num_lines; i++) {   // Loop through each line
            int x;	// Compute x position of the line based on alignment
            switch(alignment) {
               case CENTER:
                  // CENTER ignores margin_width.
                  x = (d.width - line_widths[i])/2;
                  break;
               case RIGHT:
                  x = d.width - margin_width - line_widths[i];
                  break;
               case LEFT:
               default:
                  x = margin_width;
                  break;
            }
            
            g.drawString(lines[i], x, y); // Draw the line of text
            y += line_height;	// Move down to the next line
         }
      }

      /**
       * An internal method to break the label into lines, wrapping them
       * to the preferred width if one is set.
       */
      protected synchronized void newLabel() {
       // Break the label up into lines.  The line delimiter can either be a / or
       // a newline character
       StringTokenizer t = new StringTokenizer(label, "/\n");
       // StringTokenizer skips empty tokens, so "a//b" gives two lines, not three, and a label
       // made only of delimiters gives none.
       num_lines = t.countTokens();
       lines = new String[num_lines];
       line_widths = new int[num_lines];
       for(int i = 0; i < num_lines; i++)
          lines[i] = t.nextToken();

       if (preferred_width>0) {
            // Wrap each line word by word so it fits into the preferred width
            Vector newlines = new Vector();
            String newline = new String();
            for(int i = 0; i < num_lines; i++) {
                // Default whitespace delimiters, so runs of spaces collapse to one in the wrapped
                // output.
                StringTokenizer t2 = new StringTokenizer(lines[i]);    
                int tokens = t2.countTokens();         
                for (int j=0; j<tokens; j++) {                    
                    String temp = t2.nextToken();
                    // Measures the line and the word run together, without the space that the
                    // append adds.
                    if (getWidth(newline+temp) > preferred_width-2*margin_width) {                       
                       // A word that does not fit on an empty line gets a line of its own. Words
                       // are never split, so such a line can be wider than the limit.
                       if (newline.compareTo("")!=0) {
                        newlines.addElement(newline);
                       }
                       newline = new String(temp);
                    }
                    else {                        
                        newline = new String(newline.concat((newline.compareTo("")==0?"":" ")).concat(temp));
                    }
                }                
                // Flush at the end of each source line, so explicit breaks are kept.
                newlines.addElement(newline);
                newline = "";               
            }
            
            num_lines = newlines.size();
            // Reallocated to the wrapped line count. measure fills it in.
            line_widths = new int[num_lines];
            lines = new String[newlines.size()];
            newlines.copyInto(lines);            
       }
      }
      
      /**
       * An internal method to supervise the measurement of a label.
       */
      protected synchronized void measure() {
       // Have the label broken into lines
       newLabel();
       
       // Figure out what font to use
       Font f = super.getFont();            
       // Fallback when no font is set or inherited.
       if (f == null) f = new Font("Serif", Font.PLAIN, 12);
       FontMetrics fm = getToolkit().getFontMetrics(f);
       this.line_height = fm.getHeight();
       this.line_ascent = fm.getAscent();
       // newLabel has already run, and its getWidth calls overwrote these fields, so they are set
       // again here after it.
       this.max_width = 0;
       for(int i = 0; i < num_lines; i++) {
          line_widths[i] = fm.stringWidth(lines[i]);
          if (line_widths[i] > max_width) max_width = line_widths[i];
       }
       measured = true;
    }
      
      /**
       * Side effect: overwrites line_height and line_ascent and sets max_width to 0.
       */
      protected synchronized int getWidth (String str) {
          Font f = super.getFont();
          if (f == null) f = new Font("Serif", Font.PLAIN, 12);
          FontMetrics fm = getToolkit().getFontMetrics(f);
          this.line_height = fm.getHeight();
          this.line_ascent = fm.getAscent();
          this.max_width = 0;
          return fm.stringWidth(str);
      }
    
	
}
