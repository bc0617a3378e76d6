/*
 * Stand-in for the game's native (C++) core, which is not in the project: the shadows beside this
 * file take the place of every Java native method and record each call here, with its arguments.
 */
package engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeCore {
  /** One line a call: the method name, then its arguments, e.g. "payResult(false)". */
  public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

  public static void record(String method, Object... args) {
    StringBuilder line = new StringBuilder(method).append('(');
    for (int i = 0; i < args.length; i++)
      line.append(i == 0 ? "" : ", ").append(args[i]);
    calls.add(line.append(')').toString());
  }
}
