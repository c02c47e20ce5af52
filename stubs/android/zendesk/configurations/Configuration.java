// Stand-in for the Zendesk Support SDK's zendesk.configurations.Configuration: no registry serves it
// here. The configuration a help-center or article screen is shown with (the code's ZendeskConfig,
// helpcenter/support.HelpCenterConfig and T0.a_2 stand for it). Made by the builders' config().
package zendesk.configurations;

import java.io.Serializable;

public interface Configuration extends Serializable {
}
