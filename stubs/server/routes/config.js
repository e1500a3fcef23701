// The app's remote config, served from files in ../files: /app/android/stars_key.txt and
// /app/android/<package>/check_<versionName>.txt. Under /variant/<name>/... the same paths are
// served from files/variants/<name>/ where that folder holds the file, else from the default
// files: a test points CommonData.HOST at <server>/variant/<name> to get another config
// (variants: "ads" names a GDT ad channel, "touads" a TT one, "oldversion" is a config for another
// version).
// POST /app/android/mobile_info takes the device info the app sends at start (a form); a GET
// there answers the last one taken, as JSON.
const fs = require('fs');
const path = require('path');

const FILES = path.join(__dirname, '..', 'files');
let lastMobileInfo = null;

function serve(req, res, variant, pathname, body, send) {
  if (pathname === '/app/android/mobile_info') {
    if (req.method === 'POST') {
      lastMobileInfo = Object.fromEntries(new URLSearchParams(body));
      return send(res, 200, JSON.stringify({ code: 0 }), 'application/json');
    }
    return send(res, lastMobileInfo ? 200 : 404, JSON.stringify(lastMobileInfo || {}), 'application/json');
  }
  const candidates = variant ? [path.join(FILES, 'variants', variant, pathname)] : [];
  candidates.push(path.join(FILES, pathname));
  const file = candidates.find((f) => fs.existsSync(f) && fs.statSync(f).isFile());
  if (!file) return send(res, 404, 'not found');
  send(res, 200, fs.readFileSync(file), 'text/plain');
}

module.exports = [
  ['/app/android/', (req, res, url, body, send) => serve(req, res, null, url.pathname, body, send)],
  ['/variant/', (req, res, url, body, send) => {
    const match = /^\/variant\/([^/]+)(\/.*)$/.exec(url.pathname);
    if (!match) return send(res, 404, 'not found');
    serve(req, res, match[1], match[2], body, send);
  }],
];
