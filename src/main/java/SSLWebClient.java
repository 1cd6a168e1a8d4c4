/*
 * Fetches a URL given on the command line and shows its lines both on standard output and in the
 * inherited text area. For https it installs itself as the connection's hostname verifier. Its
 * verify method accepts a server by resolving both the request host name and the certificate's
 * common name and comparing the resulting addresses.
 */
import ip1.u2.WebPane;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.swing.JTextArea;

public class SSLWebClient extends WebPane implements HostnameVerifier{

	public boolean verify(String hostname, SSLSession session) {
		try {
			// Tar CN från certifikatet (subjectname...)
			String dn = ((java.security.cert.X509Certificate) session.getPeerCertificates()[0]).getSubjectDN().getName();
			// For a subject such as CN=host.example, O=Org, start is 3 and end is the comma at 15,
			// giving host.example; with no comma the name runs to the end.
			int start = dn.indexOf("CN=") + 3;
			int end = dn.indexOf(",",start);
			if (end < 0) {
				end = dn.length();
			}
			String certname = dn.substring(start,end);
			// Hämtar IP-adresser
			InetAddress iaU = InetAddress.getByName(hostname);
			InetAddress iaC = InetAddress.getByName(certname);
			// Accepted only when the first address of each name is equal; a resolution failure
			// lands in the catch and rejects.
			return iaU.equals(iaC);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
    protected void addContent(String urlString) {
        try {
			URL url = new URL(urlString);
			InputStream is;
			if (url.getProtocol().equals("https")){
				HttpsURLConnection huc = (HttpsURLConnection) url.openConnection();
				huc.setHostnameVerifier(this);
				is = huc.getInputStream();
			} else {
				URLConnection uc = url.openConnection();
				is = uc.getInputStream();
			}
			BufferedReader br= new BufferedReader(new InputStreamReader(is));
			String line = "";
			content.setText(line);
			while ((line = br.readLine()) != null){
				System.out.println(line);
				((JTextArea)(content)).append(line + '\n');
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			content.setText(e.toString());
        }
    }
    public static void main(String[] args){
    	if (args.length > 0){
    		SSLWebClient sslwc = new SSLWebClient();
    		// No frame is shown here, so the printed lines are the visible result.
    		sslwc.addContent(args[0]);
    	}

    }
    
}
