// Stand-in for the app's one server (the host in CommonData.HOST, config.example in the field):
// a small Node http server. Each file in routes/ exports a list of [pathPrefix, handler] pairs;
// a handler gets (req, res, url, body) and answers with send(). Start: node server.js [port]
// (0 or none picks a free port); it prints "listening <port>" once it is ready.
const http = require('http');
const fs = require('fs');
const path = require('path');

const routes = [];
for (const file of fs.readdirSync(path.join(__dirname, 'routes')).sort()) {
  if (file.endsWith('.js')) routes.push(...require('./routes/' + file));
}

function send(res, status, body, type) {
  res.writeHead(status, { 'Content-Type': (type || 'text/plain') + '; charset=utf-8' });
  res.end(body);
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const url = new URL(req.url, 'http://localhost');
    const route = routes.find(([prefix]) => url.pathname.startsWith(prefix));
    if (!route) return send(res, 404, 'not found');
    try {
      route[1](req, res, url, Buffer.concat(chunks).toString('utf8'), send);
    } catch (e) {
      send(res, 500, String(e));
    }
  });
});

server.listen(Number(process.argv[2] || 0), '127.0.0.1', () => {
  console.log('listening ' + server.address().port);
});
