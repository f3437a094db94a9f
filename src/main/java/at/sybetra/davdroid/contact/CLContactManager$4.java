/*
 * Orders Long values in ascending natural order, exactly as Long.compareTo does.
 */
package at.sybetra.davdroid.contact;

import java.util.Comparator;

class CLContactManager$4
  implements Comparator<Long>
{
  final CLContactManager this$0;

  CLContactManager$4(CLContactManager manager)
  {
    this.this$0 = manager;
  }

  @Override
  public int compare(Long first, Long second)
  {
    return first.compareTo(second);
  }
}
