// Stand-in for the Zendesk Support SDK's zendesk.support.SectionItem (a help-center section in a
// list): no registry serves it here. The code only names the type.
package zendesk.support;

public class SectionItem {
}
