import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * <p>Drives JCryptPad as main() builds it, through the listeners that it registered on its own
 * menu items, check-box items, buttons and windows.</p>
 */
class JCryptPadTest {
  @TempDir Path dir;
  @TempDir Path home;
  private Frame pad;

  /** Starts JCryptPad with the given JCryptPad.properties lines (none: no file). */
  private Frame start(String... props) throws Exception {
    System.setProperty("user.home", home.toString());
    if (props.length > 0) {
      Files.write(dir.resolve("JCryptPad.properties"), String.join("\n", props).getBytes(StandardCharsets.ISO_8859_1));
    }
    JCryptPad.main(new String[] {dir.toString()});
    pad = frame("Untitled - JCryptPad");
    return pad;
  }

  @AfterEach
  void closeAll() {
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
  }

  private static Frame frame(String title) {
    Frame found = null;
    for (Frame f : Frame.getFrames()) {
      if (f.isShowing() && title.equals(f.getTitle())) {
        found = f;
      }
    }
    assertNotNull(found, "no window " + title);
    return found;
  }

  private static MenuItem item(Menu m, String label) {
    for (int i = 0; i < m.getItemCount(); i++) {
      MenuItem mi = m.getItem(i);
      MenuItem hit = (mi instanceof Menu) ? item((Menu) mi, label) : (label.equals(mi.getLabel()) ? mi : null);
      if (hit != null) {
        return hit;
      }
    }
    return null;
  }

  /** Chooses a menu item, or toggles a check-box item, of the main window. */
  private void menu(String label) {
    MenuBar mb = pad.getMenuBar();
    MenuItem mi = null;
    for (int i = 0; i < mb.getMenuCount() && mi == null; i++) {
      mi = item(mb.getMenu(i), label);
    }
    assertNotNull(mi, "no menu item " + label);
    if (mi instanceof CheckboxMenuItem) {
      CheckboxMenuItem cb = (CheckboxMenuItem) mi;
      cb.setState(! cb.getState());
      for (ItemListener l : cb.getItemListeners()) {
        l.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, label,
            cb.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
      }
    } else {
      for (ActionListener l : mi.getActionListeners()) {
        l.actionPerformed(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, label));
      }
    }
  }

  private static <T extends Component> java.util.List<T> all(Container c, Class<T> type, java.util.List<T> into) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k)) {
        into.add(type.cast(k));
      }
      if (k instanceof Container) {
        all((Container) k, type, into);
      }
    }
    return into;
  }

  private static <T extends Component> java.util.List<T> all(String title, Class<T> type) {
    return all(frame(title), type, new java.util.ArrayList<>());
  }

  /** Presses a button of the window with the given title. */
  private static void press(String title, String label) {
    for (Button b : all(title, Button.class)) {
      if (label.equals(b.getLabel())) {
        for (ActionListener l : b.getActionListeners()) {
          l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
        }
        return;
      }
    }
    fail("no button " + label + " in " + title);
  }

  /** Clicks a check box or radio button of the window with the given title. */
  private static void click(String title, String label) {
    for (Checkbox cb : all(title, Checkbox.class)) {
      if (label.equals(cb.getLabel())) {
        cb.setState(cb.getCheckboxGroup() != null || ! cb.getState());
        for (ItemListener l : cb.getItemListeners()) {
          l.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, label,
              cb.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
        }
        return;
      }
    }
    fail("no check box " + label + " in " + title);
  }

  private static void type(String title, String... texts) {
    java.util.List<TextField> fields = all(title, TextField.class);
    for (int i = 0; i < texts.length; i++) {
      fields.get(i).setText(texts[i]);
    }
  }

  /** The text of the message window with that title. */
  private static String message(String title) {
    return all(title, Label.class).get(0).getText();
  }

  /** The TextArea on the visible card. */
  private TextArea area() {
    for (TextArea ta : all(pad, TextArea.class, new java.util.ArrayList<>())) {
      if (ta.isVisible()) {
        return ta;
      }
    }
    return null;
  }

  private void setKey(String key, String confirm) {
    menu("Set Key");
    type("Set Key", key, confirm);
    press("Set Key", "Ok");
  }

  /** Chooses a File menu item whose FileDialog is answered with the given file from another thread. */
  private void fileMenu(String label, File file) throws Exception {
    Thread answer = new Thread(() -> {
      try {
        while (true) {
          for (Window w : Window.getWindows()) {
            if (w instanceof FileDialog && w.isShowing()) {
              FileDialog fd = (FileDialog) w;
              Thread.sleep(300);
              fd.setDirectory(file.getParent() + File.separator);
              fd.setFile(file.getName());
              fd.setVisible(false);
              return;
            }
          }
          Thread.sleep(50);
        }
      } catch (InterruptedException ie) {
        return;
      }
    });
    answer.start();
    menu(label);
    answer.join(10000);
  }

  @Test
  void encryptedSaveAsOpensAgainOnlyWithTheSameKey() throws Exception {
    start("menu0311=Use Crypt");
    File f = dir.resolve("note.jcp").toFile();
    area().setText("meet at noon");
    setKey("k3y", "k3y");
    fileMenu("Save As", f);
    assertEquals(f + " - JCryptPad", pad.getTitle());
    String disk = Files.readString(f.toPath());
    assertFalse(disk.contains("meet at noon"));
    assertTrue(disk.matches("[0-9a-f]+"), disk);

    menu("New");
    fileMenu("Open", f);
    assertEquals("meet at noon", area().getText());

    setKey("other", "other");
    menu("New");
    fileMenu("Open", f);
    assertFalse(area().getText().contains("meet at noon"));
  }

  @Test
  void emptyFindFieldReplacesNothing() throws Exception {
    start();
    area().setText("abc ABC abc");
    menu("Replace");
    type("Find", "", "XY");
    press("Find", "Ok");
    press("Find", "Replace");
    press("Find", "Replace");
    assertEquals("abc ABC abc", area().getText());
  }

  @Test
  void newFindWindowIgnoresCaseAsItsBoxShows() throws Exception {
    start();
    area().setText("abc ABC abc");
    menu("Find");
    click("Find", "Ignore Case");
    press("Find", "Cancel");
    menu("Find");
    assertTrue(all("Find", Checkbox.class).get(0).getState());
    type("Find", "ABC");
    press("Find", "Ok");
    menu("Cut");
    assertEquals(" ABC abc", area().getText());
  }
}
