/*
 * Comparator tied to a ContactsHelper instance that sorts Long values ascending through
 * Long.compareTo.
 */
package at.sybetra.davdroid.contact;

import java.util.Comparator;

class CLContactManager$ContactsHelper$2
  implements Comparator<Long>
{
  final ContactsHelper this$0;

  CLContactManager$ContactsHelper$2(ContactsHelper helper)
  {
    this.this$0 = helper;
  }

  @Override
  public int compare(Long first, Long second)
  {
    return first.compareTo(second);
  }
}
