/*
 * Starts JCryptPad inside the test JVM, with a temporary home folder and an optional properties
 * file, and drives it by calling the listeners registered on its menu items, buttons, check boxes
 * and windows directly rather than through native input. The registered interceptor runs every
 * test and the clean-up on the event dispatch thread. Modal FileDialogs block that thread, so
 * fileMenu answers them from a separate polling thread. Windows are found by title and components
 * by walking container trees. The pad field holds the main window that menu, ticked and area act
 * on, so a test must call start first; Exit and window closing are checked in child JVMs because
 * they end the process.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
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
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

/**
 * <p>Drives JCryptPad as main() builds it, through the listeners that it registered on its own
 * menu items, check-box items, buttons and windows.</p>
 */
class JCryptPadTest {
  /**
   * Folder passed to JCryptPad as its argument; start(String...) also writes the properties file
   * here.
   */
  @TempDir Path dir;
  /**
   * Replaces user.home for the run, so files the tests save and any home properties stay inside a
   * temporary folder.
   */
  @TempDir Path home;
  /**
   * Main window set by start and read by menuItem, ticked and area; it is null until a start call.
   */
  private Frame pad;

  /**
   * Runs each test and clean-up on the event dispatch thread, where the program's own listeners
   * run: the X11 text peers deadlock when text is changed from another thread while they paint.
   */
  @RegisterExtension
  static InvocationInterceptor onEventThread = new InvocationInterceptor() {
    // invokeAndWait offers no way to return a Throwable from the Runnable, so the failure is kept
    // in a one-element array and rethrown on the calling thread, letting JUnit see assertion
    // errors raised on the event thread.
    private void run(Invocation<Void> invocation) throws Throwable {
      Throwable[] failure = new Throwable[1];
      EventQueue.invokeAndWait(() -> {
        try {
          invocation.proceed();
        } catch (Throwable t) {
          failure[0] = t;
        }
      });
      if (failure[0] != null) {
        throw failure[0];
      }
    }

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
        ExtensionContext extension) throws Throwable {
      run(invocation);
    }

    @Override
    public void interceptAfterEachMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context,
        ExtensionContext extension) throws Throwable {
      run(invocation);
    }
  };

  /** Writes JCryptPad.properties into the folder, and starts JCryptPad with these arguments. */
  private Frame start(Path propsDir, String[] args, String... props) throws Exception {
    // Set before main, so that a start without a folder argument finds its properties in the
    // temporary home, as propertiesComeFromHomeWithoutAFolderElseFromTheCurrentFolder expects.
    System.setProperty("user.home", home.toString());
    if (propsDir != null) {
      // Each property becomes one line, so ("textAreaRows=5", "debug=ON") writes two lines.
      Files.write(propsDir.resolve("JCryptPad.properties"), String.join("\n", props).getBytes(StandardCharsets.ISO_8859_1));
    }
    JCryptPad.main(args);
    // The main window must already be showing with the untitled title when main returns; frame
    // fails the test otherwise.
    pad = frame("Untitled - JCryptPad");
    return pad;
  }

  /** Starts JCryptPad on the temporary folder, holding the given properties (none: no file). */
  private Frame start(String... props) throws Exception {
    // With no properties no file is written and JCryptPad runs on its defaults, but the temporary
    // folder is still passed as the argument.
    return start(props.length > 0 ? dir : null, new String[] {dir.toString()}, props);
  }

  @AfterEach
  void closeAll() {
    // Disposes dialogs, error windows and the main window alike, so showing() in the next test
    // cannot pick up a leftover frame that has the same title.
    for (Window w : Window.getWindows()) {
      w.dispose();
    }
  }

  /** The newest showing window with that title, or null. */
  private static Frame showing(String title) {
    // Keeps the last match in the order getFrames returns, so a later frame with the same title
    // takes precedence over an earlier one.
    Frame found = null;
    for (Frame f : Frame.getFrames()) {
      if (f.isShowing() && title.equals(f.getTitle())) {
        found = f;
      }
    }
    return found;
  }

  private static Frame frame(String title) {
    Frame found = showing(title);
    assertNotNull(found, "no window " + title);
    return found;
  }

  private static MenuItem item(Menu m, String label) {
    for (int i = 0; i < m.getItemCount(); i++) {
      MenuItem mi = m.getItem(i);
      // A submenu is itself a MenuItem, so it is searched depth-first instead of having its own
      // label compared; the first item in menu order with that label wins.
      MenuItem hit = (mi instanceof Menu) ? item((Menu) mi, label) : (label.equals(mi.getLabel()) ? mi : null);
      if (hit != null) {
        return hit;
      }
    }
    return null;
  }

  private MenuItem menuItem(String label) {
    MenuBar mb = pad.getMenuBar();
    MenuItem mi = null;
    // Stops at the first top-level menu that holds the label.
    for (int i = 0; i < mb.getMenuCount() && mi == null; i++) {
      mi = item(mb.getMenu(i), label);
    }
    assertNotNull(mi, "no menu item " + label);
    return mi;
  }

  /** Chooses a menu item, or toggles a check-box item, of the main window. */
  private void menu(String label) {
    MenuItem mi = menuItem(label);
    if (mi instanceof CheckboxMenuItem) {
      CheckboxMenuItem cb = (CheckboxMenuItem) mi;
      // setState fires no ItemEvent, so the state is flipped first, as a real click would do, and
      // the new state is then sent to each listener by hand.
      cb.setState(! cb.getState());
      for (ItemListener l : cb.getItemListeners()) {
        l.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, label,
            cb.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
      }
    } else {
      // Every action listener gets the event, with the label as its command.
      for (ActionListener l : mi.getActionListeners()) {
        l.actionPerformed(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, label));
      }
    }
  }

  private boolean ticked(String label) {
    return ((CheckboxMenuItem) menuItem(label)).getState();
  }

  /**
   * Pre-order walk: components are collected in container order, which type, message and the
   * get(0) lookups rely on to tell the first field from the second.
   */
  private static <T extends Component> List<T> all(Container c, Class<T> type, List<T> into) {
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

  private static <T extends Component> List<T> all(String title, Class<T> type) {
    return all(frame(title), type, new ArrayList<>());
  }

  /** Presses a button of the window with the given title. */
  private static void press(String title, String label) {
    // Only the first button with the label is pressed; a missing button fails the test.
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
        // A check box in a group acts as a radio button, so a click always selects it, while a
        // plain check box flips; clicking "Line" twice leaves it selected.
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

  /**
   * Sends only windowClosing; the window stays unless one of its listeners hides or disposes it,
   * which the tests then check with showing().
   */
  private static void closeWindow(Frame f) {
    for (WindowListener l : f.getWindowListeners()) {
      l.windowClosing(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * Texts fill the fields in component order: type("Find", "", "XY") empties the first field and
   * puts XY in the second. Extra texts throw IndexOutOfBoundsException, and fields past the last
   * text keep what they held.
   */
  private static void type(String title, String... texts) {
    List<TextField> fields = all(title, TextField.class);
    for (int i = 0; i < texts.length; i++) {
      fields.get(i).setText(texts[i]);
    }
  }

  /** The text of the message window with that title. */
  private static String message(String title) {
    // The first Label in the window is taken to hold the message.
    return all(title, Label.class).get(0).getText();
  }

  /** The TextArea on the visible card. */
  private TextArea area() {
    // Word wrap switches between two TextAreas, so only the visible one is returned; with none
    // visible the result is null.
    for (TextArea ta : all(pad, TextArea.class, new ArrayList<>())) {
      if (ta.isVisible()) {
        return ta;
      }
    }
    return null;
  }

  /**
   * The key is typed into both the key and the confirm field, so passing different values tests
   * the mismatch check.
   */
  private void setKey(String key, String confirm) {
    menu("Set Key");
    type("Set Key", key, confirm);
    press("Set Key", "Ok");
  }

  /**
   * Chooses a File menu item whose FileDialog is answered from another thread with the given
   * file, in the folder the dialog starts in, or cancelled for null. Returns that folder.
   */
  private String fileMenu(String label, File file) throws Exception {
    // Lets the polling thread hand back the folder the dialog opened in.
    String[] shown = new String[1];
    // The modal FileDialog blocks menu() on the event thread until it is hidden, so it has to be
    // answered from this separate thread, which checks for a showing dialog every 50 ms.
    Thread answer = new Thread(() -> {
      try {
        while (true) {
          for (Window w : Window.getWindows()) {
            if (w instanceof FileDialog && w.isShowing()) {
              FileDialog fd = (FileDialog) w;
              shown[0] = fd.getDirectory();
              Thread.sleep(300);
              if (file != null) {
                // The separator is appended so that directory and file name joined directly give
                // the full path; with a null file the dialog is hidden with no file chosen, which
                // acts as cancel.
                fd.setDirectory(file.getParent() + File.separator);
                fd.setFile(file.getName());
              }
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
    // menu() returns once the dialog is hidden, so the join normally ends at once; if no dialog
    // ever appeared, it gives up after 10 s and null is returned.
    answer.join(10000);
    return shown[0];
  }

  @Test
  void encryptedSaveAsOpensAgainOnlyWithTheSameKey() throws Exception {
    start("menu0311=Use Crypt");
    File f = home.resolve("note.jcp").toFile();
    area().setText("meet at noon");
    setKey("k3y", "k3y");
    fileMenu("Save As", f);
    assertEquals(f + " - JCryptPad", pad.getTitle());
    String disk = Files.readString(f.toPath());
    assertFalse(disk.contains("meet at noon"));
    // The saved file must hold only lowercase hex, as the cipher output is written as hex text.
    assertTrue(disk.matches("[0-9a-f]+"), disk);

    menu("New");
    fileMenu("Open", f);
    assertEquals("meet at noon", area().getText());

    // Under a different key the same file must neither show the text nor open silently; an error
    // window reports the wrong key.
    setKey("other", "other");
    menu("New");
    fileMenu("Open", f);
    assertFalse(area().getText().contains("meet at noon"));
    assertEquals("Error: Key does not decrypt this file.", message("JCryptPad Error"));
  }

  @Test
  void emptyFindFieldReplacesNothing() throws Exception {
    start();
    area().setText("abc ABC abc");
    menu("Replace");
    // The find field is empty and the replacement is XY; two Replace presses must leave the text
    // unchanged.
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
    // The Ignore Case tick must survive Cancel and show again in the reopened window; searching
    // "ABC" then selects the "abc" at 0, so Cut leaves " ABC abc".
    click("Find", "Ignore Case");
    press("Find", "Cancel");
    menu("Find");
    assertTrue(all("Find", Checkbox.class).get(0).getState());
    type("Find", "ABC");
    press("Find", "Ok");
    menu("Cut");
    assertEquals(" ABC abc", area().getText());
  }


  @Test
  void startReadsPropertiesFromTheGivenFolder() throws Exception {
    // Mixes value spellings ("On", "ON", "yes") and an unknown colour; the checks below expect red
    // text on the white default background, resizing and debug turned on, and Crypt On left
    // unticked.
    start("textAreaRows=5", "textAreaColumns=50", "foreground=RED", "background=nosuch",
        "resizable=On", "debug=ON", "encryption=yes", "documentDirectory=" + dir,
        "menu0101=Fichier", "menu0404=A propos");
    assertEquals(5, area().getRows());
    assertEquals(50, area().getColumns());
    assertEquals(Color.red, area().getForeground());
    assertEquals(Color.white, area().getBackground());
    assertTrue(pad.isResizable());
    assertTrue(ticked("Debug On"));
    assertFalse(ticked("Crypt On"));
    assertEquals("Fichier", pad.getMenuBar().getMenu(0).getLabel());
    assertNotNull(menuItem("A propos"));
    // The Open dialog must start in documentDirectory; cancelling it returns that folder.
    assertEquals(dir, Path.of(fileMenu("Open", null)));
  }

  @Test
  void propertiesComeFromHomeWithoutAFolderElseFromTheCurrentFolder() throws Exception {
    // With no arguments, properties come from the temporary home.
    start(home, new String[0], "textAreaRows=7");
    assertEquals(7, area().getRows());
    pad.dispose();

    Path current = Path.of("").toAbsolutePath();
    try {
      // The folder argument holds no properties here, so the file written to the current folder is
      // the one expected to be read.
      start(current, new String[] {dir.toString()}, "textAreaRows=8");
      assertEquals(8, area().getRows());
    } finally {
      // The current folder lies outside the temporary folders, so the file is removed even when
      // the test fails.
      Files.delete(current.resolve("JCryptPad.properties"));
    }
  }

  @Test
  void nonNumberShowsExceptionAndLeavesLaterKeysAtDefaults() throws Exception {
    // Reading stops at the first bad number: columns, the menu label and encryption keep their
    // defaults of 36, "File" and unticked, while rows stay at 12.
    start("textAreaRows=many", "textAreaColumns=50", "menu0101=Fichier", "encryption=on");
    assertTrue(message("Exception").contains("many"));
    assertEquals(12, area().getRows());
    assertEquals(36, area().getColumns());
    assertEquals("File", pad.getMenuBar().getMenu(0).getLabel());
    assertFalse(ticked("Use Crypt"));
  }

  @Test
  void newEmptiesTheTextAndForgetsTheFileName() throws Exception {
    start();
    File f = home.resolve("plain.txt").toFile();
    area().setText("draft");
    fileMenu("Save As", f);
    menu("New");
    assertEquals("", area().getText());
    assertEquals("Untitled - JCryptPad", pad.getTitle());
    // After New there is no file name, so Save must refuse and report it.
    menu("Save");
    assertEquals("Undefined file name. FILE NOT SAVED.", message("Error"));
  }

  @Test
  void plainFilesWithUseCryptOffAndSaveToTheCurrentFile() throws Exception {
    start();
    File f = home.resolve("plain.txt").toFile();
    // The ö checks that non-ASCII text survives the round trip; Files.readString decodes UTF-8, so
    // the file must be written in UTF-8.
    area().setText("line one\nline tw\u00f6");
    fileMenu("Save As", f);
    assertEquals("line one\nline tw\u00f6", Files.readString(f.toPath()));
    menu("New");
    fileMenu("Open", f);
    assertEquals(f + " - JCryptPad", pad.getTitle());
    assertEquals("line one\nline tw\u00f6", area().getText());

    area().setText("changed");
    menu("Use Crypt");
    setKey("pw", "pw");
    // Save writes to the file that was opened, now encrypted because Use Crypt is on.
    menu("Save");
    assertTrue(Files.readString(f.toPath()).matches("[0-9a-f]+"));
    menu("New");
    fileMenu("Open", f);
    assertEquals("changed", area().getText());

    // A missing file and a folder that does not exist must both be reported in an Exception window
    // that names the file.
    fileMenu("Open", home.resolve("missing.txt").toFile());
    assertTrue(message("Exception").contains("missing.txt"));
    fileMenu("Save As", home.resolve("no folder").resolve("x.txt").toFile());
    assertTrue(message("Exception").contains("x.txt"));
  }

  @Test
  void useCryptWithoutAKeyNeitherSavesNorOpens() throws Exception {
    start("encryption=on");
    File f = home.resolve("secret.jcp").toFile();
    // The file already holds "plain", which shows that a refused save leaves it untouched.
    Files.writeString(f.toPath(), "plain");
    area().setText("text");
    fileMenu("Save As", f);
    assertEquals("Undefined key.  FILE NOT SAVED.", message("Error"));
    assertEquals("plain", Files.readString(f.toPath()));
    fileMenu("Open", f);
    assertEquals("Error: Key is undefined.", message("JCryptPad Error"));
    assertEquals("text", area().getText());
  }

  @Test
  void setKeyRejectsDifferentOrEmptyKeysAndClearForgetsTheKey() throws Exception {
    start("encryption=on");
    File f = home.resolve("secret.jcp").toFile();
    area().setText("text");
    // Mismatched entries raise an error, but the Set Key window stays open for another try.
    setKey("one", "two");
    assertTrue(message("JCryptPad Error").contains("Key does not match"));
    frame("JCryptPad Error").dispose();
    assertNotNull(showing("Set Key"));
    press("Set Key", "Cancel");
    fileMenu("Save As", f);
    assertEquals("Undefined key.  FILE NOT SAVED.", message("Error"));
    frame("Error").dispose();

    setKey("one", "one");
    menu("Set Key");
    type("Set Key", "two", "two");
    // Clear empties both fields, so Ok then reports an empty key; the key "one" set earlier is
    // gone afterwards, and Save refuses to run.
    press("Set Key", "Clear");
    for (TextField t : all("Set Key", TextField.class)) {
      assertEquals("", t.getText());
    }
    press("Set Key", "Ok");
    assertTrue(message("JCryptPad Error").contains("is empty"));
    press("Set Key", "Cancel");
    assertNull(showing("Set Key"));
    menu("Save");
    assertEquals("Undefined key.  FILE NOT SAVED.", message("Error"));
    assertFalse(f.exists());
  }

  @Test
  void exitAndClosingTheMainWindowEndTheProgram() throws Exception {
    // Exit and closing the main window would end this JVM, so each is run in a child JVM through
    // main below and must end with status 0.
    for (String how : new String[] {"Exit", "close"}) {
      Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
          "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), "JCryptPadTest",
          dir.toString(), how).inheritIO().start();
      assertTrue(p.waitFor(60, TimeUnit.SECONDS), how);
      assertEquals(0, p.exitValue(), how);
    }
  }

  /** Child JVM for the exit test: starts JCryptPad, then chooses Exit or closes the main window. */
  public static void main(String[] args) throws Exception {
    JCryptPadTest t = new JCryptPadTest();
    // Runs on the event thread, as the interceptor does for the tests.
    EventQueue.invokeAndWait(() -> {
      JCryptPad.main(new String[] {args[0]});
      t.pad = frame("Untitled - JCryptPad");
      if (args[1].equals("Exit")) {
        t.menu("Exit");
      } else {
        closeWindow(t.pad);
      }
    });
    // If neither Exit nor closing ended the process within 5 s, exit status 3 makes the parent's
    // exitValue check fail instead of hanging.
    Thread.sleep(5000);
    System.exit(3);
  }

  @Test
  void cutCopyPasteAndDeleteUseTheInternalBuffer() throws Exception {
    start();
    TextArea ta = area();
    ta.setText("hello world");
    ta.setCaretPosition(0);
    // The internal buffer starts empty, so Paste inserts nothing, whatever the system clipboard
    // holds.
    menu("Paste");
    assertEquals("hello world", ta.getText());

    ta.select(0, 5);
    menu("Copy");
    assertEquals("hello world", ta.getText());
    ta.setCaretPosition(11);
    menu("Paste");
    // Copy of 0–5 put "hello" in the buffer, and pasting at 11 appends it: "hello worldhello".
    assertEquals("hello worldhello", ta.getText());

    ta.select(5, 11);
    menu("Cut");
    assertEquals("hellohello", ta.getText());
    ta.select(0, 5);
    menu("Delete");
    assertEquals("hello", ta.getText());
    ta.setCaretPosition(0);
    menu("Paste");
    // Delete does not fill the buffer, so Paste inserts " world", which the earlier Cut took from
    // 5–11, not the deleted "hello".
    assertEquals(" worldhello", ta.getText());
  }

  @Test
  void findSelectsNextMatchWrapsAndGoesToTopWhenNothingMatches() throws Exception {
    start();
    TextArea ta = area();
    ta.setText("ab xx AB xx ab");
    menu("Find");
    type("Find", "ab");
    press("Find", "Ok");
    assertEquals(0, ta.getSelectionStart());
    menu("Find Next");
    // In "ab xx AB xx ab", Find Next goes from the match at 0 to 6–8, then to 12, and the next
    // call wraps back to 0–2.
    assertEquals(6, ta.getSelectionStart());
    assertEquals(8, ta.getSelectionEnd());
    menu("Find Next");
    assertEquals(12, ta.getSelectionStart());
    menu("Find Next");
    assertEquals(0, ta.getSelectionStart());
    assertEquals(2, ta.getSelectionEnd());

    press("Find", "Clear");
    assertEquals("", all("Find", TextField.class).get(0).getText());
    ta.setCaretPosition(9);
    type("Find", "zz");
    press("Find", "Ok");
    // With no match the caret goes to 0 and nothing is selected.
    assertEquals(0, ta.getCaretPosition());
    assertEquals("", ta.getSelectedText());
    press("Find", "Cancel");
    assertNull(showing("Find"));
  }

  @Test
  void replaceReplacesTheShownMatchAndSkipPassesOne() throws Exception {
    start();
    TextArea ta = area();
    ta.setText("a1 a2 a3");
    menu("Replace");
    type("Find", "a", "b");
    press("Find", "Ok");
    assertEquals("a", ta.getSelectedText());
    assertEquals(0, ta.getSelectionStart());
    // Replace changes the selected match and selects the next one, at 3; Skip then moves to 6
    // without replacing.
    press("Find", "Replace");
    assertEquals("b1 a2 a3", ta.getText());
    assertEquals(3, ta.getSelectionStart());
    press("Find", "Skip");
    assertEquals(6, ta.getSelectionStart());
    press("Find", "Replace");
    assertEquals("b1 a2 b3", ta.getText());
  }

  private void goTo(String mode, String pos) {
    menu("Go To");
    click("Go To", mode);
    type("Go To", pos);
    press("Go To", "Ok");
  }

  @Test
  void goToMovesTheCaretByLineOrByChar() throws Exception {
    start();
    TextArea ta = area();
    ta.setText("one\ntwo\nthree");
    goTo("Line", "3");
    assertEquals(8, ta.getCaretPosition());
    assertNull(showing("Go To"));
    goTo("Line", "2");
    assertEquals(4, ta.getCaretPosition());
    goTo("Line", "0");
    assertEquals(0, ta.getCaretPosition());
    goTo("Line", "9");
    assertEquals(8, ta.getCaretPosition());
    goTo("Char", "5");
    assertEquals(5, ta.getCaretPosition());
    goTo("Char", "-2");
    assertEquals(0, ta.getCaretPosition());

    // A non-number shows an Exception window naming it; an empty entry keeps the Go To window
    // open.
    goTo("Line", "two");
    assertTrue(message("Exception").contains("two"));
    goTo("Line", "");
    assertNotNull(showing("Go To"));
    type("Go To", "7");
    press("Go To", "Clear");
    assertEquals("", all("Go To", TextField.class).get(0).getText());
    closeWindow(frame("Go To"));
    assertNull(showing("Go To"));
    assertTrue(pad.isShowing());
  }

  @Test
  void selectAllSelectsTheWholeText() throws Exception {
    start();
    area().setText("all of it");
    menu("Select All");
    assertEquals("all of it", area().getSelectedText());
  }

  @Test
  void timeDateInsertsTheCurrentDateAtTheCaret() throws Exception {
    start();
    area().setText("[]");
    area().setCaretPosition(1);
    menu("Time-Date");
    String year = String.valueOf(java.time.Year.now().getValue());
    // Expects day name, month, two-digit day, time, a zone and the current year, in the shape
    // Date.toString gives, inserted between the brackets.
    assertTrue(area().getText().matches("\\[\\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d .+ " + year + "\\]"),
        area().getText());
  }

  @Test
  void fontsComeFromThePropertiesOrTheDefaults() throws Exception {
    // Tiny takes its font and size from the properties; Huge, with none set, falls back to
    // smoothtimes at 15.
    start("tinyFont=Serif", "tinyFontSize=20");
    menu("Tiny");
    assertEquals(new Font("Serif", Font.PLAIN, 20), area().getFont());
    menu("Huge");
    assertEquals(new Font("smoothtimes", Font.PLAIN, 15), area().getFont());
  }

  @Test
  void wordWrapMovesTheTextAndTheChosenFont() throws Exception {
    start();
    TextArea plain = area();
    plain.setText("some words");
    menu("Large");
    // Word wrap swaps in the other TextArea, which has only a vertical scrollbar; the text moves
    // there and the old area is emptied, and the Large font (sanserif 12) is carried over.
    menu("Word Wrap");
    TextArea wrap = area();
    assertEquals(TextArea.SCROLLBARS_VERTICAL_ONLY, wrap.getScrollbarVisibility());
    assertEquals("some words", wrap.getText());
    assertEquals("", plain.getText());
    assertEquals(new Font("sanserif", Font.PLAIN, 12), wrap.getFont());

    menu("Small");
    menu("Word Wrap");
    assertSame(plain, area());
    assertEquals("some words", plain.getText());
    assertEquals(new Font("courier", Font.PLAIN, 9), plain.getFont());
  }

  @Test
  void debugAndResizableToggle() throws Exception {
    start();
    // With debug off, cancelling Open shows nothing; with debug on it reports the undefined file
    // name.
    fileMenu("Open", null);
    assertNull(showing("JCryptPad Error"));
    menu("Debug On");
    fileMenu("Open", null);
    assertEquals("Error: File name is undefined.", message("JCryptPad Error"));

    assertFalse(pad.isResizable());
    menu("Resizable");
    assertTrue(pad.isResizable());
    menu("Resizable");
    assertFalse(pad.isResizable());
  }

  @Test
  void helpLicenseAndAboutShowTheVersionAndClose() throws Exception {
    start();
    String[][] windows = {{"Help", "JCryptPad Help"}, {"License", "GNU Public License"}, {"About", "About: JCryptPad"}};
    for (String[] w : windows) {
      menu(w[0]);
      // Each window must show the version string and be hidden both by its OK button and by
      // closing it, while the main window stays open.
      assertTrue(all(w[1], TextArea.class).get(0).getText().contains("v0.52"), w[1]);
      press(w[1], "OK");
      assertNull(showing(w[1]));
      menu(w[0]);
      closeWindow(frame(w[1]));
      assertNull(showing(w[1]));
    }
    assertTrue(pad.isShowing());
  }
}
